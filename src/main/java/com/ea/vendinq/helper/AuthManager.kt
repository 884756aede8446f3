/*
 * Runs Firebase phone-number sign-in through one shared instance. startAuth asks Firebase to send
 * an SMS code, with Turkish as the message language and a 60-second timeout, and reports progress
 * through its callback as an AuthType. When the code is sent, the verification ID is kept in
 * preferences through Helper, so a later verify call with the user's code can rebuild the
 * credential. When Firebase verifies the number by itself, verify runs at once with the credential
 * it supplies.
 */
package com.ea.vendinq.helper

import android.app.Activity
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit

class AuthManager{

    companion object {
        val shared = AuthManager()
    }

    private var auth: FirebaseAuth

    /**
     * Outcomes sent to startAuth's callback: after CodeSent the user's code still has to go
     * through verify, while Verified and Failed are final.
     */
    enum class AuthType{
        CodeSent,
        Verified,
        Failed
    }

    init {
        auth = Firebase.auth
    }

    fun startAuth(
        activity: Activity,
        phoneNumber: String,
        callback: (AuthType, FirebaseException?) -> Unit
    ) {
        // The language is set on the shared auth object, so it also holds for any later call on
        // it.
        auth.setLanguageCode("tr")

        val options = PhoneAuthOptions.newBuilder(auth)
            .setPhoneNumber(phoneNumber) // Phone number to verify
            .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(activity) // Activity (for callback binding)
            .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                    // Only the sign-in result picks Verified or Failed, and no exception is passed
                    // along.
                    verify(activity, null, credential){
                        callback(if(it) AuthType.Verified else AuthType.Failed,null)
                    }
                }

                override fun onVerificationFailed(e: FirebaseException) {
                    callback(AuthType.Failed, e)
                }

                override fun onCodeSent(
                    verificationId: String,
                    token: PhoneAuthProvider.ForceResendingToken
                ) {
                    // The ID is saved only after the callback returns, so verify with a code must
                    // run later, not inside this callback.
                    callback(AuthType.CodeSent, null)
                    Helper.shared.setPreferences(activity, "authVerificationID", verificationId)
                }
            })
            .build()
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    /**
     * Uses the given credential as is, or else builds one from the saved ID and code, so code must
     * be given when credential is null; the success flag arrives through a listener tied to the
     * activity.
     */
    fun verify(activity: Activity, code: String? = null, credential: PhoneAuthCredential? = null, callback: (Boolean) -> Unit){
        val phoneCredential = credential ?: PhoneAuthProvider.getCredential(Helper.shared.getPreferences(activity, "authVerificationID")?: "111111", code!!)
        auth.signInWithCredential(phoneCredential)
            .addOnCompleteListener(activity) {
                callback(it.isSuccessful)
            }
    }
}
