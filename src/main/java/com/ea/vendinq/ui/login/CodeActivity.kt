/*
 * Runs the verification-code step for a phone number, either to log in or to delete the account,
 * depending on the "screenType" extra. Typing exactly six characters enables the confirm button,
 * which checks the code through AuthManager and then calls login() or delete() on the API. The
 * resend button asks AuthManager to start authentication again and starts a 180-second countdown
 * that keeps the button disabled until it ends. The loading view, the alert and the api object
 * come from BaseActivity, and the activity finishes only after a successful login.
 */
package com.ea.vendinq.ui.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ea.vendinq.R
import com.ea.vendinq.api.BaseCallback
import com.ea.vendinq.databinding.ActivityCodeBinding
import com.ea.vendinq.enums.CodeActivityType
import com.ea.vendinq.extensions.formatAsTime
import com.ea.vendinq.extensions.getValueOfPhoneNumber
import com.ea.vendinq.extensions.getValueOfPhoneNumberWithoutPlusSign
import com.ea.vendinq.helper.AuthManager
import com.ea.vendinq.helper.Constants
import com.ea.vendinq.models.BaseResponse
import com.ea.vendinq.models.LoginResponse
import com.ea.vendinq.objects.User
import com.ea.vendinq.ui.base.BaseActivity
import com.ea.vendinq.ui.custom.alert.EAAlert

class CodeActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Countdown length in milliseconds: 180000 ms with a 1000 ms interval gives about 180
         * ticks.
         */
        private const val COUNTDOWN_DURATION = 180000L
    }

    lateinit var screenType: CodeActivityType
    lateinit var phone: String

    private lateinit var binding: ActivityCodeBinding
    private lateinit var timer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras are required: a missing extra or one of another type makes the cast throw
        // and crashes onCreate.
        screenType = intent.getSerializableExtra("screenType") as CodeActivityType
        phone = intent.getSerializableExtra("phone") as String

        binding = ActivityCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.confirmButton.setOnClickListener(this)
        binding.resendButton.setOnClickListener(this)

        binding.codeTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only an exact length of 6 enables confirm, so 5 or 7 characters leave it
                // disabled.
                binding.confirmButton.isEnabled = s!!.length == 6
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The timer is built here but not started; only startTimer() runs it, after a resend.
        timer = object : CountDownTimer(COUNTDOWN_DURATION, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.resendButton.text = getString(R.string.resend_QQ, millisUntilFinished.formatAsTime())
            }

            // Re-enabling the button here is the only way out of the disabled state set by
            // startTimer().
            override fun onFinish() {
                binding.resendButton.isEnabled = true
                binding.resendButton.text = getString(R.string.resend)
            }
        }

        binding.messageTextView.text = getString(R.string.verification_code_sent_successfully_QQ, phone.getValueOfPhoneNumber())

        if (screenType == CodeActivityType.DeleteAccount) {
            binding.confirmButton.text = getString(R.string.delete_my_account)
        }
    }

    override fun showBackButton() {
    }

    /**
     * Back is swallowed, so the user leaves this screen only through finish() after login or
     * through logout() after deletion.
     */
    override fun onBackPressed() {
        // Do nothing.
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling stops onTick from writing to the binding after the activity is gone.
        timer.cancel()
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.confirmButton -> verify(binding.codeTextView.text.toString())
            R.id.resendButton -> resend()
        }
    }

    private fun verify(code: String) {
        hideKeyboard()
        // The type is reset to Error before each check, because a successful delete switches it to
        // Success.
        alert.messageType = EAAlert.MessageType.Error
        showLoadingView()
        AuthManager.shared.verify(this, code) { isVerified ->
            hideLoadingView()
            if (isVerified) {
                when (screenType) {
                    CodeActivityType.Login -> login()
                    CodeActivityType.DeleteAccount -> delete()
                }
            } else {
                // A failed check makes the resend button visible.
                binding.resendButton.visibility = View.VISIBLE
                alert.setMessage(R.string.invalid_verification_code)
                show(alert)
            }
        }
    }

    private fun login() {
        api.login(phone.getValueOfPhoneNumberWithoutPlusSign()).enqueue(object : BaseCallback<LoginResponse>(this) {
            public override fun onSuccess(responseBody: LoginResponse) {
                hideLoadingView()
                val baseResponse = responseBody.baseResponse
                val responseCode = baseResponse.responseCode
                if (baseResponse.success) {
                    val userInfo = responseBody.userInfo
                    val userId = userInfo.userId
                    val name = userInfo.name
                    val surname = userInfo.surname
                    val user = User(userId, phone, name, surname)
                    // The user is stored first, and then User.shared.user is reloaded from that
                    // stored copy rather than assigned directly.
                    user.storeAsAuthenticatedUser(applicationContext)
                    User.shared.user = User.shared.authenticatedUser(applicationContext)
                    finish()
                } else {
                    alert.setMessage(Constants.shared.getErrorMessage(applicationContext, responseCode))
                    show(alert)
                }
            }
        })
    }

    private fun delete() {
        // When no user is logged in, nothing is sent and no message appears.
        if (User.shared.isLoggedIn) {
            val user = User.shared.user
            val userId = user?.userId
            // If the shared user is null while isLoggedIn is true, the !! throws.
            api.delete(userId!!, phone.getValueOfPhoneNumberWithoutPlusSign()).enqueue(object : BaseCallback<BaseResponse>(this) {
                public override fun onSuccess(responseBody: BaseResponse) {
                    hideLoadingView()
                    val responseCode = responseBody.responseCode
                    if (responseBody.success) {
                        alert.messageType = EAAlert.MessageType.Success
                        alert.setMessage(R.string.your_account_deleted_successfully)
                        // Closing the success alert logs out, which is how the user leaves after
                        // deletion.
                        alert.onAlertCloseTapped = { logout() }
                        show(alert)
                    } else {
                        alert.setMessage(Constants.shared.getErrorMessage(applicationContext, responseCode))
                        show(alert)
                    }
                }
            })
        }
    }

    private fun resend() {
        hideKeyboard()
        showLoadingView()
        AuthManager.shared.startAuth(this, phone) { authType, error ->
            hideLoadingView()
            // The countdown restarts for every outcome of startAuth, including failure.
            startTimer()
            when (authType) {
                // A Verified result skips code entry and goes straight to deletion or login.
                AuthManager.AuthType.Verified -> if (screenType == CodeActivityType.DeleteAccount) delete() else login()
                AuthManager.AuthType.Failed -> {
                    // A failure without a localized message shows nothing.
                    error?.localizedMessage?.let {
                        alert.setMessage(it)
                        show(alert)
                    }
                }

                else -> {}
            }
        }
    }

    private fun startTimer() {
        timer.start()
        // Disabling the button right after starting the timer keeps resend blocked for the full
        // 180 seconds.
        binding.resendButton.isEnabled = false
    }
}
