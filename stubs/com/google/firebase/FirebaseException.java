// Stand-in for Firebase (not served here): the exception AuthManager receives on a failed sign-in.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
