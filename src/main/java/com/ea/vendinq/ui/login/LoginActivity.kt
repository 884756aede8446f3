/*
 * Lets a user sign in with a phone number. The phone field is formatted as it is typed, and the
 * login button turns on only at full length. Tapping it starts phone verification through
 * AuthManager. If a code is sent, CodeActivity takes over with the login screen type and the
 * phone. If the number is verified at once, the server login runs, stores the returned user as the
 * authenticated one and closes the screen. onResume also closes it once User.shared reports a
 * logged-in user. Back presses do nothing here.
 */
package com.ea.vendinq.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ea.vendinq.R
import com.ea.vendinq.api.BaseCallback
import com.ea.vendinq.databinding.ActivityLoginBinding
import com.ea.vendinq.enums.CodeActivityType
import com.ea.vendinq.extensions.getValueOfPhoneNumber
import com.ea.vendinq.extensions.getValueOfPhoneNumberWithoutPlusSign
import com.ea.vendinq.helper.AuthManager
import com.ea.vendinq.helper.Constants
import com.ea.vendinq.helper.textwather.PhoneTextWatcher
import com.ea.vendinq.models.LoginResponse
import com.ea.vendinq.objects.User
import com.ea.vendinq.ui.base.BaseActivity
import com.ea.vendinq.ui.custom.alert.EAAlert

class LoginActivity : BaseActivity() , View.OnClickListener {

    private lateinit var binding : ActivityLoginBinding
    override fun showBackButton(){
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTitle(R.string.login)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.loginButton.setOnClickListener(this)
        binding.phoneNumberTextView.addTextChangedListener(PhoneTextWatcher(binding.phoneNumberTextView))
        binding.phoneNumberTextView.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // The button is enabled only when the formatted text is exactly 18 characters
                // long, so shorter or partial input keeps it disabled.
                binding.loginButton.isEnabled = p0!!.length == 18 
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This also runs when returning from CodeActivity, so a login completed there closes this
        // screen as well.
        if (User.shared.isLoggedIn){
            finish()
        }
    }

    override fun onClick(p0: View?) {

        when(p0?.id){
            R.id.loginButton -> {
                // The phone is normalised with getValueOfPhoneNumber before verification, and that
                // same value is later used for login and storage.
                startAuth(binding.phoneNumberTextView.text.toString().getValueOfPhoneNumber())
            }
        }

    }

    //region AUTH
    private fun startAuth(phone : String){
        hideKeyboard()
        // Every alert this flow can show is a failure message, so the type is set once before the
        // request.
        alert.messageType = EAAlert.MessageType.Error
        showLoadingView()

        // The loading view is hidden for every outcome before branching.
        AuthManager.shared.startAuth(this,phone) { authType,exception ->
            hideLoadingView()

            when(authType) {
                AuthManager.AuthType.CodeSent -> {
                    val intent = Intent(this,CodeActivity::class.java)
                    intent.putExtra("screenType",CodeActivityType.Login)
                    intent.putExtra("phone",phone)
                    startActivity(intent)
                }

                AuthManager.AuthType.Verified -> {
                      login(phone)
                }

                AuthManager.AuthType.Failed -> {
                    // A failure with no exception or no message shows nothing beyond hiding the
                    // loading view.
                    if (exception != null) {
                        val errorMessage = exception.localizedMessage
                        if (errorMessage != null){
                            alert.setMessage(errorMessage)
                            show(alert)
                        }
                    }
                }
            }
        }
    }

    private fun login(phoneNumber : String){
        // The API receives the number without its plus sign, while the stored User keeps the
        // normalised form.
        api.login(phoneNumber.getValueOfPhoneNumberWithoutPlusSign()).enqueue(object : BaseCallback<LoginResponse>(this) {
            override fun onSuccess(responseBody: LoginResponse) {
                hideLoadingView()
                val baseResponse = responseBody.baseResponse
                val responseCode = baseResponse.responseCode

                if (baseResponse.success){
                    val userInfo = responseBody.userInfo
                    val user = User(userInfo.userId,phoneNumber,userInfo.name,userInfo.surname)
                    user.storeAsAuthenticatedUser(applicationContext)

                    // Store User
                    User.shared.user = User.shared.authenticatedUser(applicationContext)
                    finish()
                }else{
                    // The response code is mapped to a localized message through Constants.
                    alert.setMessage(Constants.shared.getErrorMessage(applicationContext,responseCode))
                    show(alert)
                }
            }
        })
    }
    //endregion

    override fun onBackPressed() {
    }
}
