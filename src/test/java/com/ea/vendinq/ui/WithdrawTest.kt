package com.ea.vendinq.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.ea.vendinq.MainActivity
import com.ea.vendinq.R
import com.ea.vendinq.Stubs
import com.ea.vendinq.enums.Mqtt
import com.ea.vendinq.helper.Constants
import com.ea.vendinq.helper.MqttClient
import com.ea.vendinq.models.BalanceDetail
import com.ea.vendinq.models.DeviceList
import com.ea.vendinq.ui.views.ImageLabelView
import com.ea.vendinq.ui.withdraw.BalanceTypesActivity
import com.ea.vendinq.ui.withdraw.ScanQRCodeActivity
import com.ea.vendinq.ui.withdraw.WithdrawActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import device.DeviceStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private val main = Constants.shared.vendinQGuid
    private val campus = "5b1f0c9e-3d0a-4d47-9a8e-2f4c7d6b1a10"
    private var device: DeviceStub? = null
    private val screens = mutableListOf<ActivityController<WithdrawActivity>>()

    @Before
    fun setUp() {
        Stubs.restartBackend()
        Stubs.logIn("1", "+905551234567")
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause() } // disconnects from the broker
        device?.stop()
    }

    private fun startDevice() {
        device = DeviceStub(Mqtt.Host.value, Stubs.url(""))
    }

    private fun wallets(mainCents: Double, campusCents: Double) = arrayListOf(
        BalanceDetail(main, mainCents, "Vendinq", "1565C0", "FFFFFF"),
        BalanceDetail(campus, campusCents, "Campus Card", "2E7D32", "FFFFFF"))

    /** WithdrawActivity for device 1 with the given product picked, once the device answered. */
    private fun withdraw(balances: ArrayList<BalanceDetail>, product: Int, qr: String = "VENDINQ-DEVICE-1"): WithdrawActivity {
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WithdrawActivity::class.java).putExtra("qrCode", qr).putExtra("balances", balances))
        screens.add(screen)
        val activity = screen.setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        Stubs.waitFor("products") { list.adapter!!.itemCount == 3 && list.findViewHolderForAdapterPosition(product) != null }
        list.findViewHolderForAdapterPosition(product)!!.itemView.findViewById<RadioButton>(R.id.radioButton).isChecked = true
        return activity
    }

    private fun isOnline(activity: WithdrawActivity) =
        shadowOf(activity.findViewById<View>(R.id.connectionView).background).createdFromResId == R.drawable.view_circle_green

    private fun confirmWhenOnline(activity: WithdrawActivity) {
        Stubs.waitFor("device online") { isOnline(activity) }
        activity.findViewById<Button>(R.id.confirmButton).performClick()
    }

    /** Two sandwiches bought elsewhere leave 100 cents in the main wallet. */
    private fun drainMainWallet() = repeat(2) {
        Stubs.post("device/charge/", "deviceKey=dev-0001&price=1200&productId=13&userId=1&walletGuid=$main")
    }

    /** Android's answer to the newest permission request, handed to the activity with the code it asked with. */
    private fun answerPermission(activity: Activity, result: Int) {
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK,
            Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.requestedPermissions.size) { result }))
    }

    private fun cents(wallet: String) = Regex("\"WalletGuid\":\"$wallet\",\"Balance\":([0-9.]+)").find(Stubs.post("balance/get/", "userId=1"))!!.groupValues[1].toDouble()

    /** Scrolling rebinds the holder of the chosen row [picked] to row [other], and the other way round. */
    private fun swapRowsAndCheckChoice(list: RecyclerView, picked: Int, other: Int) {
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val pickedHolder = list.findViewHolderForAdapterPosition(picked)!!
        val otherHolder = list.findViewHolderForAdapterPosition(other)!!
        adapter.bindViewHolder(pickedHolder, other)
        adapter.bindViewHolder(otherHolder, picked)
        assertFalse(pickedHolder.itemView.findViewById<RadioButton>(R.id.radioButton).isChecked)
        assertTrue(otherHolder.itemView.findViewById<RadioButton>(R.id.radioButton).isChecked)
    }

    /** Waits for the screen's alert and checks its message. */
    private fun assertAlert(activity: WithdrawActivity, message: Int) {
        Stubs.waitFor("alert") { Stubs.alertText(activity) != null }
        assertEquals(activity.getString(message), Stubs.alertText(activity))
    }

    @Test
    fun payAtADeviceFromHome() {
        startDevice()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pay = home.findViewById<ImageLabelView>(R.id.withdrawImageLabelView).findViewById<View>(R.id.constraintLayout)
        Stubs.waitFor("balances") { home.findViewById<ImageLabelView>(R.id.withdrawImageLabelView).isEnabled }
        pay.performClick()
        val asked = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        answerPermission(home, PackageManager.PERMISSION_DENIED)
        assertNotSame("a denial asks again", asked, shadowOf(home).lastRequestedPermission)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        answerPermission(home, PackageManager.PERMISSION_GRANTED)
        val scanIntent = shadowOf(home).nextStartedActivity
        assertEquals(ScanQRCodeActivity::class.java.name, scanIntent.component!!.className)

        // the camera shows the device's QR
        val scan = Robolectric.buildActivity(ScanQRCodeActivity::class.java, scanIntent).setup().get()
        val camera = ScanQRCodeActivity::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(scan) as Camera
        val size = camera.parameters.previewSize
        val matrix = QRCodeWriter().encode("VENDINQ-DEVICE-1", BarcodeFormat.QR_CODE, size.width, size.height)
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        shadowOf(camera).invokePreviewCallback(frame) // a frame without a code reads nothing
        assertFalse(scan.isFinishing)
        for (y in 0 until size.height) for (x in 0 until size.width) frame[y * size.width + x] = if (matrix[x, y]) 0 else 255.toByte()
        shadowOf(camera).invokePreviewCallback(frame)
        val withdrawIntent = shadowOf(scan).nextStartedActivity
        assertEquals("VENDINQ-DEVICE-1", withdrawIntent.getStringExtra("qrCode"))
        assertTrue(scan.isFinishing)

        // the first product is preselected; the sandwich only the main wallet covers
        val activity = withdraw(withdrawIntent.getSerializableExtra("balances") as ArrayList<BalanceDetail>, 2)
        swapRowsAndCheckChoice(activity.findViewById(R.id.recyclerView), 2, 0)
        assertEquals("12,00", activity.findViewById<EditText>(R.id.amountEditText).text.toString())
        confirmWhenOnline(activity)
        assertAlert(activity, R.string.the_transaction_is_successful_deposit_has_been_made)
        assertEquals(1300.0, cents(main), 0.0)
        assertTrue(Stubs.post("transactions/withdraw/", "userId=1&page=1").contains("\"Amount\":1200.0"))
        Stubs.alert(activity)!!.dialog!!.findViewById<View>(R.id.closeImageView).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun publishingBeforeTheClientConnectsSendsOnceConnected() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val client = MqttClient(activity)
        var sent = false
        client.publishMessage(DeviceList(1, "dev-0001", campus, "Library Snack Machine", true), Mqtt.Connection.value) { sent = true }
        Stubs.waitFor("published") { sent }
        client.disconnect()
    }

    @Test
    fun confirmBeforeTheDeviceAnswersShowsOffline() {
        val activity = withdraw(wallets(2500.0, 800.0), 0)
        assertTrue(activity.findViewById<Button>(R.id.confirmButton).isEnabled)
        activity.findViewById<Button>(R.id.confirmButton).performClick()
        assertAlert(activity, R.string.device_seems_offline_please_try_again_later)
    }

    @Test
    fun bothWalletsCoverThePriceSoTheUserChooses() {
        startDevice()
        val activity = withdraw(wallets(2500.0, 800.0), 1)
        confirmWhenOnline(activity)
        val choose = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BalanceTypesActivity::class.java.name, choose.component!!.className)
        screens.last().pause() // the payment screen is behind the choice

        val types = Robolectric.buildActivity(BalanceTypesActivity::class.java, choose).setup().get()
        val list = types.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RadioButton>(R.id.radioButton).isChecked = true
        swapRowsAndCheckChoice(list, 1, 0)
        types.findViewById<Button>(R.id.confirmButton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(types).resultCode)

        // the result comes back before the payment screen resumes
        shadowOf(activity).receiveResult(choose, shadowOf(types).resultCode, shadowOf(types).resultIntent)
        screens.last().resume()
        assertAlert(activity, R.string.the_transaction_is_successful_deposit_has_been_made)
        assertEquals(450.0, cents(campus), 0.0)
    }

    @Test
    fun onlyTheDeviceWalletCoversThePrice() {
        startDevice()
        drainMainWallet()
        val activity = withdraw(wallets(100.0, 800.0), 0)
        confirmWhenOnline(activity)
        assertAlert(activity, R.string.the_transaction_is_successful_deposit_has_been_made)
        assertEquals(650.0, cents(campus), 0.0)
    }

    @Test
    fun neitherWalletCoversThePrice() {
        startDevice()
        val activity = withdraw(wallets(100.0, 50.0), 0)
        confirmWhenOnline(activity)
        assertAlert(activity, R.string.you_have_insufficient_funds_to_perform_this_transaction)
    }

    @Test
    fun aRefusedChargeShowsTheFailure() {
        startDevice()
        drainMainWallet()
        val activity = withdraw(wallets(2500.0, 0.0), 2)
        confirmWhenOnline(activity)
        assertAlert(activity, R.string.r1001)
    }
}
