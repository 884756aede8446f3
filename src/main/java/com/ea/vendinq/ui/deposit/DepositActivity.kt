/*
 * Lets the user pick a deposit amount and passes it to MakePaymentActivity. The amount comes
 * either from a tap on one of 16 preset values in a four-column grid or from typing into the
 * amount field. A tap writes the formatted preset into the field. A watcher on that field parses
 * the text back into selectedAmount. Its observer enables the confirm button only for values above
 * zero, and confirm sends that value as the "amount" extra.
 */
package com.ea.vendinq.ui.deposit

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ea.vendinq.R
import com.ea.vendinq.databinding.ActivityDepositBinding
import com.ea.vendinq.extensions.formatAsPrice
import com.ea.vendinq.extensions.priceToDouble
import com.ea.vendinq.helper.textwather.BalanceTextWatcher
import com.ea.vendinq.ui.adapters.AmountAdapter
import com.ea.vendinq.ui.base.BaseActivity
import kotlin.properties.Delegates

class DepositActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityDepositBinding
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var amountAdapter: AmountAdapter

    /**
     * The observer runs on every assignment, whether from a preset tap or from the text watcher,
     * so the confirm button always follows the latest value; zero or below disables it.
     */
    private var selectedAmount: Double? by Delegates.observable(null) { _, _, newValue ->
        binding.confirmButton.isEnabled = newValue!! > 0.0
    }

    private lateinit var amounts: MutableList<Double>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTitle(R.string.deposit_money)
        binding = ActivityDepositBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Four columns, so the 16 presets fill four full rows.
        viewManager = GridLayoutManager(this, 4)
        amounts =
            mutableListOf(
                1.0, 5.0, 10.0, 15.0, 20.0, 30.0, 40.0, 50.0, 60.0,
                70.0, 80.0, 90.0, 100.0, 150.0, 200.0, 300.0
            )
        amountAdapter = AmountAdapter(amounts)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = amountAdapter
        }

        // The tap sets selectedAmount directly, then setText fires the field's watchers, which
        // parse the formatted text and assign selectedAmount again.
        amountAdapter.onItemClick = { position ->
            selectedAmount = amounts[position]
            binding.amountEditText.setText(selectedAmount!!.formatAsPrice())
        }

        binding.amountEditText.addTextChangedListener(BalanceTextWatcher(binding.amountEditText))

        // Every edit, typed or set from a preset, is parsed back into selectedAmount, so the
        // button state and the value sent on confirm match what the field shows.
        binding.amountEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                selectedAmount = p0!!.toString().priceToDouble()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        binding.confirmButton.setOnClickListener(this)
    }

    /**
     * Only the confirm button is registered with this listener; any other id does nothing.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.confirmButton -> {
                startMakePaymentVC()
            }
        }
    }

    private fun startMakePaymentVC() {
        val intent = Intent(applicationContext, MakePaymentActivity::class.java)
        // Sent as a Double under the key "amount"; MakePaymentActivity reads it with
        // getDoubleExtra, defaulting to 0.0.
        intent.putExtra("amount", selectedAmount)
        startActivity(intent)
    }
}
