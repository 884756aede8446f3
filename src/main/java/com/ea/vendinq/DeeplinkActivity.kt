/*
 * Turns an incoming deep link into an app restart that may carry an alert, then closes itself. The
 * query is split by hand: the first pair's value picks the alert type and the second pair's value
 * is URL-decoded as the message; if either is missing, the app restarts without a message.
 */
package com.ea.vendinq

import android.net.Uri
import android.os.Bundle
import com.ea.vendinq.databinding.ActivityDeeplinkBinding
import com.ea.vendinq.helper.Helper
import com.ea.vendinq.ui.base.BaseActivity
import com.ea.vendinq.ui.custom.alert.EAAlert
import java.util.Timer
import kotlin.concurrent.schedule

class DeeplinkActivity : BaseActivity() {

    private lateinit var binding: ActivityDeeplinkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setScreenTitle(R.string.app_name)
        binding = ActivityDeeplinkBinding.inflate(layoutInflater)

        setContentView(binding.root)

        intent.data?.let { uri ->
            val splittedData = uri.toString().replace("vendinq://vendinq?", "").split("&")
            val success = splittedData.getOrNull(0)?.split("=")
            val messageParameter = splittedData.getOrNull(1)?.split("=")
            val message = messageParameter?.getOrNull(1)?.let(Uri::decode)
            if (success != null && message != null) {
                Helper.shared.restartApp(this, message, if(success.getOrNull(1) == "true") EAAlert.MessageType.Success else EAAlert.MessageType.Error)
            } else {
                Helper.shared.restartApp(this)
            }
        } ?: Helper.shared.restartApp(this)

        // The activity finishes half a second after asking for the restart rather than at once.
        val timer = Timer("restartApp", false)
        timer.schedule(500) {
            finish()
            timer.cancel()
        }
    }
}
