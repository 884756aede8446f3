// Stand-in for Firebase phone sign-in (not served here). It keeps the codes that PhoneAuthProvider
// sent, by verification id, and signs in only with the code sent for that id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    String languageCode;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public Task<Void> signInWithCredential(PhoneAuthCredential credential) {
        String code = sentCodes.get(credential.verificationId);
        if (code != null && code.equals(credential.smsCode)) {
            sentCodes.remove(credential.verificationId);
            return Tasks.forResult(null);
        }
        return Tasks.forException(new FirebaseException("The verification code is invalid."));
    }
}
