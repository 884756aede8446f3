/*
 * Runs the screen that loads a vending device by its QR code, lists its products and, over MQTT,
 * asks the device to take payment from a chosen wallet. onCreate reads the QR code and balances,
 * wires the MqttClient callbacks and calls getDeviceDetail. Once the device is assigned, connect
 * runs, connectComplete subscribes and subAckReceived enables a connection message every 15
 * seconds. Incoming messages switch the on/off indicator or report a withdraw result. onResume and
 * onPause connect and disconnect, and each disconnect clears the chosen wallet.
 */
package com.ea.vendinq.ui.withdraw

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ea.vendinq.R
import com.ea.vendinq.api.BaseCallback
import com.ea.vendinq.databinding.ActivityWithdrawBinding
import com.ea.vendinq.enums.Mqtt
import com.ea.vendinq.enums.MqttColor
import com.ea.vendinq.extensions.centToDollar
import com.ea.vendinq.extensions.formatAsPrice
import com.ea.vendinq.extensions.setMqttColor
import com.ea.vendinq.helper.Constants
import com.ea.vendinq.helper.MqttClient
import com.ea.vendinq.models.BalanceDetail
import com.ea.vendinq.models.DeviceDetailResponse
import com.ea.vendinq.models.DeviceList
import com.ea.vendinq.models.Product
import com.ea.vendinq.objects.User
import com.ea.vendinq.ui.adapters.ProductAdapter
import com.ea.vendinq.ui.base.BaseActivity
import com.ea.vendinq.ui.custom.alert.EAAlert
import kotlin.properties.Delegates

class WithdrawActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityWithdrawBinding
    /**
     * Changed only by On/Off messages; startTransaction shows the offline alert while this is
     * false.
     */
    private var isDeviceOn = false
    /**
     * Set in subAckReceived and cleared in stopTimer, so connection messages are published only
     * while the topic is subscribed.
     */
    private var didSubscribed = false

    lateinit var qrCode: String

    /**
     * Lazy, so the client is built on first use with this activity; its callbacks are assigned in
     * onCreate.
     */
    private val client: MqttClient by lazy {
        MqttClient(this)
    }

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var products: MutableList<Product>
    private lateinit var productAdapter: ProductAdapter

    /**
     * Runs on every assignment, and the !! means assigning null would throw. Confirm is enabled
     * only above 99, so a price of 100 enables it and 99 leaves it disabled.
     */
    private var selectedProduct: Product? by Delegates.observable(null) { _, _, product ->
        binding.amountEditText.setText(product!!.price.centToDollar().formatAsPrice())
        binding.confirmButton.isEnabled = product.price > 99
    }

    private var selectedWallet: BalanceDetail? = null

    /**
     * Assigning a device hands it to the client and connects at once; before this, connect and
     * disconnect return early.
     */
    private var device: DeviceList? by Delegates.observable(null) { _, _, deviceList ->
        client.device = deviceList!!
        this.connect()
    }

    private lateinit var balances: List<BalanceDetail>
    private var timer: CountDownTimer? = null

    /**
     * The result arrives before onResume, while disconnected; subAckReceived resumes the
     * transaction once the client has resubscribed.
     */
    private val balanceTypesLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A RESULT_OK reply must carry data, or the !! throws.
            selectedWallet = result.data!!.getSerializableExtra("selectedWallet") as BalanceDetail
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setScreenTitle(R.string.make_payment)

        binding = ActivityWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // toString turns a missing extra into the text "null" rather than null.
        qrCode = intent.getStringExtra("qrCode").toString()

        // The caller must pass an ArrayList; startTransaction casts it back to one for
        // BalanceTypesActivity.
        balances = intent.getSerializableExtra("balances") as ArrayList<BalanceDetail>

        // Subscribes only if the device detail has already loaded.
        client.connectComplete = {
            val device = this.device
            if (device != null) {
                client.subscribe(device)
            }
        }
        client.subAckReceived = {
            subAckReceived()
        }
        client.messageArrived = { _, message ->
            messageArrived(message)
        }

        // The indicator stays red until the device reports On.
        setViewsOffline()

        viewManager = LinearLayoutManager(this)
        products = mutableListOf()
        productAdapter = ProductAdapter(products)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = productAdapter
        }
        // Clearing the wallet makes the next confirm choose a wallet again for the new price.
        productAdapter.onItemSelected = {
            selectedProduct = products[it]
            selectedWallet = null
        }

        binding.confirmButton.setOnClickListener(this)

        getDeviceDetail()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing on the first resume, since the device observer connects after the detail
        // request succeeds.
        this.connect()
    }

    override fun onPause() {
        super.onPause()
        // Also stops the timer and drops any chosen wallet.
        disconnect()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirmButton -> {
                startTransaction()
            }
        }
    }

    private fun connect() {
        if (device == null)
            return

        client.connect()
        // A new timer is created on every connect; stopTimer cancels the current one.
        startTimer()
    }

    private fun disconnect() {
        if (device == null)
            return

        setViewsOffline()

        client.disconnect()
        stopTimer()
        resetSelectedWallet()
    }

    private fun startTimer() {
        // A Long.MAX_VALUE duration keeps it ticking until cancelled. The first tick fires on
        // start, before any sub ack, so didSubscribed skips it.
        timer = object: CountDownTimer(java.lang.Long.MAX_VALUE, 15000L) {
            override fun onTick(millisUntilFinished: Long) {
                sendConnectionMessage()
            }
            override fun onFinish() {}
        }
        timer!!.start()
    }

    private fun stopTimer() {
        if (timer != null) {
            timer!!.cancel()
        }
        didSubscribed = false
    }

    private fun sendConnectionMessage() {
        if (didSubscribed) {
            if (device != null) {
                client.publishMessage(device!!, Mqtt.Connection.value)
            }
        }
    }

    private fun sendDepositMessage() {
        // If any of these is missing nothing is sent, yet the wallet is still cleared below.
        if (User.shared.isLoggedIn && selectedWallet != null && selectedProduct != null) {
            val user = User.shared.user!!

            showLoadingView()

            if (device != null) {
                // The fields are joined by Separator in this order: Deposit, integer price,
                // ProductId, product id, UserId, user id, WalletGuid, wallet guid.
                client.publishMessage(device!!, Mqtt.Deposit.value + Mqtt.Separator.value +
                        selectedProduct!!.price.toInt() + Mqtt.Separator.value + Mqtt.ProductId.value + Mqtt.Separator.value +
                        selectedProduct!!.id + Mqtt.Separator.value + Mqtt.UserId.value + Mqtt.Separator.value +
                        user.userId + Mqtt.Separator.value + Mqtt.WalletGuid.value + Mqtt.Separator.value +
                        selectedWallet!!.walletGuid
                )
            }
        }

        // Each attempt uses the wallet once; the next confirm chooses again.
        resetSelectedWallet()
    }

    private fun setViewsOffline() {
        binding.connectionView.setMqttColor(MqttColor.Red)
    }

    private fun setViewsOnline() {
        binding.connectionView.setMqttColor(MqttColor.Green)
    }

    private fun setDeviceOnOff(isOn: Boolean) {
        isDeviceOn = isOn
        if (isOn) setViewsOnline() else setViewsOffline()
    }

    private fun subAckReceived() {
        didSubscribed = true
        sendConnectionMessage()
        // A wallet picked in BalanceTypesActivity is set before onResume runs, so the transaction
        // carries on here once the topic is subscribed again after reconnecting.
        if (selectedWallet != null) {
            startTransaction()
        }
    }

    private fun startTransaction() {
        // balances must include the wallet with vendinQGuid, or first throws; a device wallet is
        // optional.
        val vendinQBalance = balances.first { it.walletGuid == Constants.shared.vendinQGuid }
        // Needs a loaded device; products, and so confirm, come only from the device detail.
        val deviceBalance = balances.firstOrNull { it.walletGuid == device!!.walletGuid }

        // The offline check comes before wallet choice and funds.
        if (!isDeviceOn) {
            alert.isPositiveButtonHidden = true
            alert.isNegativeButtonHidden = true

            alert.messageType = EAAlert.MessageType.Error
            alert.setMessage(R.string.device_seems_offline_please_try_again_later)
            show(alert)
        } else if (selectedWallet == null) {
            // Let the user choose only when both wallets can cover the price, otherwise pick one
            if (deviceBalance != null && deviceBalance.balance >= selectedProduct!!.price && vendinQBalance.balance >= selectedProduct!!.price) {
                val intent = Intent(applicationContext, BalanceTypesActivity::class.java)
                intent.putExtra("device", device!!)
                intent.putExtra("balances", balances as ArrayList<BalanceDetail>)
                balanceTypesLauncher.launch(intent)
            } else if (vendinQBalance.balance >= selectedProduct!!.price && (deviceBalance == null || deviceBalance.balance < selectedProduct!!.price)) {
                selectedWallet = vendinQBalance
                // The recursion ends because selectedWallet is now set, so the next call takes a
                // later branch.
                startTransaction()
            } else if (vendinQBalance.balance < selectedProduct!!.price && deviceBalance != null && deviceBalance.balance >= selectedProduct!!.price) {
                selectedWallet = deviceBalance
                startTransaction()
            } else {
                selectedWallet = vendinQBalance
                startTransaction()
            }
        } else if (selectedWallet!!.balance < selectedProduct!!.price) {
            alert.isPositiveButtonHidden = true
            alert.isNegativeButtonHidden = true
            alert.messageType = EAAlert.MessageType.Error
            alert.setMessage(R.string.you_have_insufficient_funds_to_perform_this_transaction)
            show(alert)
        } else {
            // Only this branch publishes; the result comes back later through messageArrived.
            sendDepositMessage()
        }
    }

    private fun resetSelectedWallet() {
        selectedWallet = null
    }

    private fun showTransactionAlert(success: Boolean) {
        alert.isPositiveButtonHidden = true
        alert.isNegativeButtonHidden = true

        alert.messageType = if (success) EAAlert.MessageType.Success else EAAlert.MessageType.Error
        alert.setMessage(if (success) R.string.the_transaction_is_successful_deposit_has_been_made else R.string.r1001)
        // Closing either result alert ends the activity.
        alert.onAlertCloseTapped = {
            finish()
        }
        show(alert)
    }

    private fun messageArrived(message: String) {
        when {
            message == Mqtt.On.value -> {
                setDeviceOnOff(true)
            }
            message == Mqtt.Off.value -> {
                setDeviceOnOff(false)
            }
            // A result such as Withdraw, Separator, "1" counts as success; any other second field
            // is failure.
            message.contains(Mqtt.Withdraw.value + Mqtt.Separator.value) -> {
                // Hides the loader shown by sendDepositMessage.
                hideLoadingView()
                val components = message.split(Mqtt.Separator.value)
                showTransactionAlert(components[1] == "1")
            }
        }
    }

    private fun getDeviceDetail() {
        // Hidden again at the start of onSuccess.
        showLoadingView()

        api.getDeviceDetail(qrCode).enqueue(object: BaseCallback<DeviceDetailResponse>(this) {
            override fun onSuccess(responseBody: DeviceDetailResponse) {
                hideLoadingView()

                val base = responseBody.baseResponse
                if (base.success) {
                    // This assignment connects before the product list is filled.
                    device = responseBody.device
                    products.clear()
                    products.addAll(responseBody.products)
                    productAdapter.notifyDataSetChanged()
                } else {
                    alert.messageType = EAAlert.MessageType.Error
                    alert.setMessage(Constants.shared.getErrorMessage(applicationContext, base.responseCode))
                    // Closing the failure alert leaves the screen, since nothing here works
                    // without a device.
                    alert.onAlertCloseTapped = {
                        finish()
                    }
                    show(alert)
                }
            }
        })
    }
}
