// Replacement for info.mqtt.android's MqttAndroidClient (not served here): a thin layer over
// paho's MqttAsyncClient with only the members MqttClient.kt calls. Callbacks and action listeners
// are delivered on the main thread. After close() the next connect() starts a new paho client.
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttToken;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
    private final String serverURI;
    private final String clientId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MqttAsyncClient client;
    private MqttCallbackExtended callback;
    private IMqttToken connecting;

    /**
     * The context is ignored here, unlike the library, whose client uses it to bind to its
     * background MQTT service.
     */
    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        this.serverURI = serverURI;
        this.clientId = clientId;
    }

    private MqttAsyncClient client() throws MqttException {
        if (client == null) {
            MqttAsyncClient created = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
            client = created;
            // a closed client's late events are dropped
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String uri) {
                    main.post(() -> { if (client == created && callback != null) callback.connectComplete(reconnect, uri); });
                }

                @Override
                public void connectionLost(Throwable cause) {
                    main.post(() -> { if (client == created && callback != null) callback.connectionLost(cause); });
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    main.post(() -> {
                        try {
                            if (client == created && callback != null) callback.messageArrived(topic, message);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    main.post(() -> { if (client == created && callback != null) callback.deliveryComplete(token); });
                }
            });
        }
        return client;
    }

    private IMqttActionListener onMain(IMqttActionListener listener) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                main.post(() -> listener.onSuccess(token));
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                main.post(() -> listener.onFailure(token, exception));
            }
        };
    }

    public void setCallback(MqttCallbackExtended callback) {
        this.callback = callback;
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * Here connect returns nothing, and a failure to create the paho client is reported through
     * the callback's connectionLost, while the library's connect returns an IMqttToken for the
     * attempt.
     */
    public void connect(MqttConnectOptions options) {
        try {
            connecting = client().connect(options);
        } catch (MqttException e) {
            main.post(() -> { if (callback != null) callback.connectionLost(e); });
        }
    }

    /**
     * This disconnect blocks the calling thread, waiting up to 5 seconds for a pending connect and
     * again for the disconnect, whereas the library's disconnect returns a token without waiting.
     */
    public void disconnect() throws MqttException {
        if (client == null) return;
        try {
            if (connecting != null) connecting.waitForCompletion(5000); // a connect in progress ends first
        } catch (MqttException ignored) {
        }
        if (client.isConnected()) client.disconnect().waitForCompletion(5000);
    }

    public void close() throws MqttException {
        try {
            if (client != null) client.close();
        } finally {
            client = null;
        }
    }

    public void publish(String topic, byte[] payload, int qos, boolean retained, Object userContext, IMqttActionListener listener) {
        try {
            client().publish(topic, payload, qos, retained, userContext, onMain(listener));
        } catch (MqttException e) {
            main.post(() -> listener.onFailure(new MqttToken(clientId), e));
        }
    }

    public void subscribe(String topic, int qos, Object userContext, IMqttActionListener listener) {
        try {
            client().subscribe(topic, qos, userContext, onMain(listener));
        } catch (MqttException e) {
            main.post(() -> listener.onFailure(new MqttToken(clientId), e));
        }
    }

    public void unsubscribe(String topic, Object userContext, IMqttActionListener listener) {
        try {
            client().unsubscribe(topic, userContext, onMain(listener));
        } catch (MqttException e) {
            main.post(() -> listener.onFailure(new MqttToken(clientId), e));
        }
    }
}
