/*
 * Wraps one MqttAndroidClient for the host and credentials in Mqtt, and publishes, subscribes and
 * unsubscribes on the topic that Constants derives from a DeviceList. Each of those three calls
 * first returns silently if NetworkManager reports no network. If the client is not connected, the
 * call starts a connection and runs itself again once, after the first connectComplete. connect
 * installs a callback that passes connection and incoming-message events to the nullable lambda
 * properties. Each success listener runs the per-call completion first and then the matching
 * shared property.
 */
package com.ea.vendinq.helper

import android.app.Activity
import android.util.Log
import com.ea.vendinq.api.NetworkManager
import com.ea.vendinq.enums.Mqtt
import com.ea.vendinq.models.DeviceList
import info.mqtt.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage

class MqttClient(private val activity: Activity) {
    lateinit var device: DeviceList
    /**
     * These hooks are shared by every caller of this instance, so setting one replaces any earlier
     * listener.
     */
    var connectComplete:(() -> Unit)? = null
    var messageArrived:((topic: String?, message: String) -> Unit)? = null
    var messageDelivered:(() -> Unit)? = null
    var subAckReceived:(() -> Unit)? = null
    var unsubAckReceived:(() -> Unit)? = null

    private var isAWS = false
    private val tag = "*** MQTTClient ***"

    /**
     * Lazy, so the Android client is built on first use, with a fresh random client id for each
     * MqttClient instance.
     */
    private val client by lazy {
        MqttAndroidClient(activity, Mqtt.Host.value, org.eclipse.paho.client.mqttv3.MqttClient.generateClientId())
    }

    fun connect(completion: (() -> Unit)? = null) {
        val options = MqttConnectOptions()
        // Automatic reconnect makes connectComplete fire again after each reconnect, and a clean
        // session means the broker keeps no subscriptions between sessions.
        options.isAutomaticReconnect = true
        options.isCleanSession = true
        options.userName = Mqtt.Username.value
        options.password = Mqtt.Password.value.toCharArray()

        client.connect(options)
        client.setCallback(object : MqttCallbackExtended {
            override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                Log.d(tag, "Connected to: $serverURI")
                // Only the completion passed to the latest connect is reached here, because each
                // connect installs a new callback in place of the old one.
                completion?.let { it() }
                this@MqttClient.connectComplete?.invoke()
            }

            override fun connectionLost(cause: Throwable?) {
                Log.d(tag, "The Connection was lost.")
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {
                Log.d(tag, "Incoming message from $topic: $message")
                // The MqttMessage is turned into text through toString, so a null message arrives
                // as the text "null".
                messageArrived?.invoke(topic, message.toString())
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                Log.d(tag, "Delivery complete $token")
            }
        })
    }

    /**
     * Connecting is asynchronous, so a call that needs the connection runs once it completes. It
     * runs only then, while completion fires again on every automatic reconnect.
     */
    private fun connectOnce(action: () -> Unit) {
        // The flag belongs to this one call and is captured by the closure: the first
        // connectComplete clears it, so later automatic reconnects skip the action.
        var pending = true
        connect { if (pending) { pending = false; action() } }
    }

    fun disconnect() {
        try {
            // Any error from disconnecting or closing, for example when no connection was ever
            // made, is logged and swallowed.
            client.disconnect()
            client.close()
        } catch (e: Exception) {
            Log.e(tag, e.toString())
        }
    }

    fun publishMessage(device: DeviceList, message: String, completion: (() -> Unit)? = null) {
        val topic = Constants.shared.getTopicFromDevice(device)
        if (!NetworkManager(activity).isConnected())
            // Completion is not called on this path, so a caller waiting on it gets no signal when
            // offline.
            return // Network is unavailable

        // The retry re-enters publishMessage, so the network and connection checks run again
        // before publishing.
        if (!client.isConnected) return connectOnce { publishMessage(device, message, completion) }

        val newMessage = MqttMessage()
        // Kotlin's toByteArray encodes the text as UTF-8.
        newMessage.payload = message.toByteArray()

        // Sent at QoS 2 (exactly once) and not retained; completion and messageDelivered run only
        // on success.
        client.publish(topic, newMessage.payload, 2, false, null, object :
            IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                completion?.let { it() }
                messageDelivered?.invoke()
            }
            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {}
        })
    }

    fun subscribe(device: DeviceList, completion: (() -> Unit)? = null) {
        val topic = Constants.shared.getTopicFromDevice(device)

        if (!NetworkManager(activity).isConnected())
            return // Network is unavailable

        if (!client.isConnected) return connectOnce { subscribe(device, completion) }

        // Subscribes at QoS 2, and completion and subAckReceived run only after the broker
        // acknowledges.
        client.subscribe(topic, 2, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken) {
                Log.d(tag, "Subscribed to $topic")
                completion?.let { it() }
                subAckReceived?.invoke()
            }

            override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                Log.d(tag, "Failed to subscribe to $topic")
            }
        })
    }

    fun unsubscribe(device: DeviceList, completion: (() -> Unit)? = null) {
        val topic = Constants.shared.getTopicFromDevice(device)

        if (!NetworkManager(activity).isConnected())
            return // Network is unavailable

        if (!client.isConnected) return connectOnce { unsubscribe(device, completion) }

        // completion and unsubAckReceived run only once the unsubscribe succeeds.
        client.unsubscribe(topic, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken) {
                Log.d(tag, "Unsubscribed from $topic")
                completion?.let { it() }
                unsubAckReceived?.invoke()
            }

            override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                Log.d(tag, "Failed unsubscribed from $topic")
            }
        })
    }
}
