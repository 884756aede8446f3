// Stand-in for Firebase phone sign-in (not served here). verifyPhoneNumber "sends" a new 6-digit
// code by writing it to the log (tag PhoneAuth) and answers on the main thread: onCodeSent, or
// onVerificationFailed for a number that is not +<country code><national number not starting with 0>.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final SecureRandom random = new SecureRandom();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        String phone = options.phoneNumber;
        if (phone == null || !phone.matches("\\+[1-9][0-9]{0,2}[1-9][0-9]{6,13}")) {
            main.post(() -> options.callbacks.onVerificationFailed(
                    new FirebaseException("The format of the phone number provided is incorrect: " + phone)));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000));
        options.auth.sentCodes.put(verificationId, code);
        Log.i("PhoneAuth", "SMS code for " + phone + ": " + code);
        main.post(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
