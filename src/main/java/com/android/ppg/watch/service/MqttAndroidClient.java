/*
 * Thin wrapper that passes each call straight to one Paho MqttAsyncClient built in the
 * constructor. Connect, subscribe, publish and disconnect are asynchronous: each returns a token
 * at once and reports its outcome later. Subscribe and publish need a finished connection, so
 * callers must wait for connect's listener to report success before using them.
 */
package com.android.ppg.watch.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The MQTT client MQTTManager works through: Paho's asynchronous client, session state kept in
 * memory. Callbacks and action listeners run on Paho's own threads.
 */
public class MqttAndroidClient {
    private final MqttAsyncClient client;

    public MqttAndroidClient(Context context, String serverUri, String clientId) throws MqttException {
        // No network work happens here; the client stays disconnected until connect is called.
        client = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
    }

    /**
     * An MqttCallbackExtended also hears connectComplete, after each connect and reconnect.
     */
    public void setCallback(MqttCallback callback) {
        client.setCallback(callback);
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) throws MqttException {
        // Returns at once. Success or failure arrives on the listener, together with the
        // userContext passed in.
        return client.connect(options, userContext, callback);
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.subscribe(topic, qos, userContext, callback);
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message, Object userContext, IMqttActionListener callback)
            throws MqttException {
        // The returned delivery token completes once the message has been delivered at its QoS
        // level.
        return client.publish(topic, message, userContext, callback);
    }

    public IMqttToken unsubscribe(String topic) throws MqttException {
        return client.unsubscribe(topic);
    }

    public IMqttToken disconnect() throws MqttException {
        // Returns a token while the disconnect finishes in the background, so the client may still
        // be connected right after this call.
        return client.disconnect();
    }
}
