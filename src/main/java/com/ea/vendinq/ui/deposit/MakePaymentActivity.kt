/*
 * Collects card details for a deposit of the amount received in the "amount" extra and submits
 * them through api.deposit. One shared TextWatcher on the holder, number and CVV fields re-checks
 * whether the pay button is enabled after each edit, and CardTextWatcher also handles the card
 * number field. The month and year pickers are filled from the months and years arrays, and the
 * selected row of each picker indexes back into the same array when paying. On success the
 * activity finishes and opens the returned url with ACTION_VIEW; otherwise it shows an error
 * message chosen by the response code.
 */
package com.ea.vendinq.ui.deposit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ea.vendinq.R
import com.ea.vendinq.databinding.ActivityMakePaymentBinding
import com.ea.vendinq.extensions.centToDollar
import com.ea.vendinq.extensions.formatAsPrice
import com.ea.vendinq.extensions.getValueOfPrice
import com.ea.vendinq.helper.Constants
import com.ea.vendinq.helper.textwather.CardTextWatcher
import com.ea.vendinq.api.BaseCallback
import com.ea.vendinq.models.DepositResponse
import com.ea.vendinq.objects.User
import com.ea.vendinq.ui.base.BaseActivity
import java.util.Calendar
import java.util.Locale

class MakePaymentActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityMakePaymentBinding
    private lateinit var user: User

    private var amount: Double = 0.0
    private var price: String = ""

    /**
     * Zero-padded two-digit format: 1 gives "01" and 12 gives "12".
     */
    private val format = "%1\$02d"
    private var months = arrayOfNulls<String>(12)
    /**
     * Holds the current year plus the 20 years after it.
     */
    private var years = arrayOfNulls<String>(21)

    private var currentMonth = ""
    private var currentYear = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTitle(R.string.deposit_money)
        binding = ActivityMakePaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        amount = intent.getDoubleExtra("amount", 0.0)

        // The same price string is shown here and later sent to the API, both as text and as the
        // value getValueOfPrice derives from it.
        price = amount.centToDollar().formatAsPrice()
        binding.totalPriceTextView.text = "$price ₺"

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Lengths are measured on the field text as displayed, so the 19 counts any
                // characters CardTextWatcher leaves in the number field; the holder needs more
                // than 4 characters and the CVV exactly 3.
                binding.payButton.isEnabled =
                    (binding.cardHolderEditText.length() > 4) &&
                            binding.cardNumberEditText.length() == 19 &&
                            binding.cvvEditText.length() == 3
            }
        }

        binding.cardHolderEditText.addTextChangedListener(textWatcher)
        binding.cardNumberEditText.addTextChangedListener(textWatcher)
        binding.cardNumberEditText.addTextChangedListener(CardTextWatcher(binding.cardNumberEditText))
        binding.cvvEditText.addTextChangedListener(textWatcher)

        // currentYear becomes the first year in the list and the picker's starting value;
        // currentMonth starts at "01".
        currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()
        currentMonth = String.format(Locale.ENGLISH, format, 1)

        binding.monthPicker.setTitleTextSize(16)
        binding.monthPicker.setValueTextSize(18)
        binding.monthPicker.setTitle(getString(R.string.month))
        binding.monthPicker.setValue(currentMonth)

        binding.yearPicker.setTitleTextSize(16)
        binding.yearPicker.setValueTextSize(18)
        binding.yearPicker.setTitle(getString(R.string.year))
        binding.yearPicker.setValue(currentYear)

        // Must run after currentYear is set, because the year list is built from it.
        setPickerValues()

        binding.payButton.setOnClickListener(this)

        // deposit() reads user.userId, so user must be assigned here before the pay button is
        // pressed.
        if (User.shared.isLoggedIn) {
            user = User.shared.user!!
        }
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.payButton -> {
                deposit()
            }
        }
    }

    private fun deposit() {
        showLoadingView()

        // The expiry month and year are read by using each picker's selected row as an index into
        // the arrays built in setPickerValues.
        api.deposit(
            user.userId!!,
            price.getValueOfPrice(),
            price,
            binding.cardHolderEditText.text.toString().trim(),
            binding.cardNumberEditText.text.toString(),
            months[binding.monthPicker.selectedRow].toString(),
            years[binding.yearPicker.selectedRow].toString(),
            binding.cvvEditText.text.toString()
        ).enqueue(object : BaseCallback<DepositResponse>(this@MakePaymentActivity) {
            override fun onSuccess(responseBody: DepositResponse) {
                hideLoadingView()

                val baseResponse = responseBody.baseResponse
                val responseCode = baseResponse.responseCode
                // finish() runs before the viewer is launched, so this form is removed from the
                // back stack and Back does not return to it.
                if (baseResponse.success) {
                    finish()
                    val url = responseBody.url
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } else {
                    // The response code selects which message Constants returns for the alert.
                    alert.setMessage(Constants.shared.getErrorMessage(this@MakePaymentActivity.applicationContext, responseCode))
                    show(alert)
                }
            }
        })
    }

    private fun setPickerValues() {
        for (i in 0..11) {
            months[i] = String.format(Locale.ENGLISH, format, (i + 1))
        }
        binding.monthPicker.setValues(months)

        // The current year followed by the next 20 years
        for (i in years.indices) {
            // Index 0 holds the current year and index 20 holds the year twenty years later.
            years[i] = (currentYear.toInt() + i).toString()
        }

        binding.yearPicker.setValues(years)
    }
}
