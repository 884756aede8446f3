/*
 * Shows the wallet balances that can pay for a device and returns the user's choice to the calling
 * activity. The device and the full balance list come in as intent extras. The list is narrowed to
 * the shared wallet and the device's own wallet, and the adapter's selection callback stores the
 * chosen balance and enables the confirm button. The confirm button then sets RESULT_OK with that
 * balance under "selectedWallet" and finishes.
 */
package com.ea.vendinq.ui.withdraw

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ea.vendinq.R
import com.ea.vendinq.databinding.ActivityBalanceTypesBinding
import com.ea.vendinq.helper.Constants
import com.ea.vendinq.models.BalanceDetail
import com.ea.vendinq.models.DeviceList
import com.ea.vendinq.ui.adapters.BalanceTypesAdapter
import com.ea.vendinq.ui.base.BaseActivity

/**
 * Lets the user pick the wallet to pay with: the main wallet or the device's own. The choice goes
 * back as "selectedWallet" with RESULT_OK.
 */
class BalanceTypesActivity : BaseActivity() {

    private lateinit var binding: ActivityBalanceTypesBinding
    private var selectedWallet: BalanceDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTitle(R.string.please_select_the_wallet_you_want_to_make_payment)
        binding = ActivityBalanceTypesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are cast without checks, so a missing or differently typed extra makes
        // onCreate throw.
        val device = intent.getSerializableExtra("device") as DeviceList
        // Only balances whose walletGuid matches the shared vendinQGuid or the device's walletGuid
        // are kept; for example, of three balances where one matches each, two are listed.
        val balances = (intent.getSerializableExtra("balances") as ArrayList<BalanceDetail>)
            .filter { it.walletGuid == Constants.shared.vendinQGuid || it.walletGuid == device.walletGuid }

        val balanceTypesAdapter = BalanceTypesAdapter(balances)
        // position indexes the filtered list the adapter was given, so it must be looked up in
        // balances and not in the unfiltered extra.
        balanceTypesAdapter.onItemSelected = { position ->
            selectedWallet = balances[position]
            binding.confirmButton.isEnabled = true
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = balanceTypesAdapter

        binding.confirmButton.setOnClickListener {
            // If no item was selected, selectedWallet is still null and the result carries a null
            // "selectedWallet" extra.
            setResult(Activity.RESULT_OK, Intent().putExtra("selectedWallet", selectedWallet))
            finish()
        }
    }
}
