// Stand-in for the vending device, on the MQTT broker. It listens on EA/7/<deviceKey> for every
// device, answers the app's ping "c" with "on", and for a deposit message, read by its tags
// (deposit:<price>:productId:<id>:userId:<userId>:walletGuid:<guid>), charges the wallet through
// the backend stand-in's device/charge/ and answers "withdraw:1", or "withdraw:0" when that fails.
package device;

import com.ea.vendinq.enums.Mqtt;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

public class DeviceStub {
    private final MqttAsyncClient client;
    private final String backend;

    public DeviceStub(String broker, String backend) throws MqttException {
        this.backend = backend;
        client = new MqttAsyncClient(broker, MqttAsyncClient.generateClientId(), new MemoryPersistence());
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                new Thread(() -> answer(topic, message.toString())).start();
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(Mqtt.Username.getValue());
        options.setPassword(Mqtt.Password.getValue().toCharArray());
        options.setAutomaticReconnect(true);
        client.connect(options).waitForCompletion(10000);
        client.subscribe(String.format(Mqtt.Topic.getValue(), "7", "+"), 2).waitForCompletion(10000);
    }

    void answer(String topic, String message) {
        try {
            String[] parts = message.split(Mqtt.Separator.getValue());
            if (message.equals(Mqtt.Connection.getValue())) {
                client.publish(topic, Mqtt.On.getValue().getBytes(), 2, false);
            } else if (parts[0].equals(Mqtt.Deposit.getValue()) && parts.length == 8 && parts[2].equals(Mqtt.ProductId.getValue())
                    && parts[4].equals(Mqtt.UserId.getValue()) && parts[6].equals(Mqtt.WalletGuid.getValue())) {
                String deviceKey = topic.substring(topic.lastIndexOf('/') + 1);
                String form = "deviceKey=" + enc(deviceKey) + "&price=" + enc(parts[1]) + "&productId=" + enc(parts[3])
                        + "&userId=" + enc(parts[5]) + "&walletGuid=" + enc(parts[7]);
                HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend + "device/charge/"))
                        .header("Content-Type", "application/x-www-form-urlencoded")
                        .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
                boolean paid = response.body().contains("\"Success\":true");
                String answer = Mqtt.Withdraw.getValue() + Mqtt.Separator.getValue() + (paid ? "1" : "0");
                client.publish(topic, answer.getBytes(), 2, false);
            }
        } catch (Exception e) {
            System.err.println("device stand-in: " + e);
        }
    }

    static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    public void stop() throws MqttException {
        client.disconnect(0).waitForCompletion(5000);
        client.close();
    }
}
