/*
 * Wraps one MqttAndroidClient behind a small API: the constructor fixes server and client id, then
 * connect() builds the client, applies options and credentials, and starts an asynchronous
 * connection. Connection, loss and incoming messages reach the caller through
 * MQTTConnectionListener via the client callback. subscribe, publish and unsubscribe act only
 * while the client reports connected and otherwise drop the request. The mqttClient field is the
 * shared state, replaced by connect() and cleared by a successful disconnect(); credentials must
 * be set before connect() to take effect.
 */
package com.android.ppg.watch.service;

import android.content.Context;

import com.orhanobut.logger.Logger;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTManager {

    private String TAG = getClass().getSimpleName();

    /**
     * Null until connect() runs and again after a successful disconnect(); every other method
     * checks it before use.
     */
    private MqttAndroidClient mqttClient;
    /**
     * Read when each callback fires rather than captured, so a listener set after connect() still
     * gets later events; null silences them.
     */
    private MQTTConnectionListener connectionListener;
    private Context context;
    private String serverUri;
    private String username;
    private String password;
    private String clientId;

    public interface MQTTConnectionListener {
        void onConnected();

        void onConnectionLost(Throwable cause);

        void onMessageReceived(String topic, String message);

        void onError(String error);
    }

    /**
     * Only stores settings; no client exists until connect().
     */
    public MQTTManager(Context context, String serverUri, String clientId) {
        this.context = context;
        this.serverUri = serverUri;
        this.clientId = clientId;
    }

    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public void setConnectionListener(MQTTConnectionListener listener) {
        this.connectionListener = listener;
    }

    public void connect() {
        try {
            // Each call builds a fresh client and overwrites the field.
            mqttClient = new MqttAndroidClient(context, serverUri, clientId);

            MqttConnectOptions options = new MqttConnectOptions();
            // With a clean session the broker keeps no subscriptions across connections, while
            // automatic reconnect retries after a loss, so topics are not restored by this class;
            // timeout is 10 seconds, keep-alive 60 seconds.
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            options.setConnectionTimeout(10);
            options.setKeepAliveInterval(60);

            // Credentials are sent only when both were set; one alone is ignored.
            if (username != null && password != null) {
                options.setUserName(username);
                options.setPassword(password.toCharArray());
            }

            mqttClient.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    Logger.t(TAG).d("MQTT连接成功: " + serverURI);
                    if (connectionListener != null) {
                        connectionListener.onConnected();
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    Logger.t(TAG).e("MQTT连接丢失", cause);
                    if (connectionListener != null) {
                        connectionListener.onConnectionLost(cause);
                    }
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    // Bytes are decoded with the platform default charset, the same one publish()
                    // uses with getBytes().
                    String payload = new String(message.getPayload());
                    Logger.t(TAG).d("收到消息 - Topic: " + topic + ", Message: " + payload);

                    if (connectionListener != null) {
                        connectionListener.onMessageReceived(topic, payload);
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    Logger.t(TAG).d("消息发送完成");
                }
            });

            // connect returns before the connection exists, so subscribe or publish called
            // straight after connect() finds isConnected false and only logs; results arrive here
            // and in connectComplete.
            mqttClient.connect(options, context, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Logger.t(TAG).d("连接请求发送成功");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logger.t(TAG).e("连接失败" + exception.getMessage());
                    if (connectionListener != null) {
                        connectionListener.onError("连接失败: " + exception.getMessage());
                    }
                }
            });

        } catch (MqttException e) {
            // Synchronous failures reach the listener as onError, just like the asynchronous
            // onFailure above.
            Logger.t(TAG).e(TAG, "MQTT连接异常", e);
            if (connectionListener != null) {
                connectionListener.onError("连接异常: " + e.getMessage());
            }
        }
    }

    /**
     * qos is passed through unchecked; MQTT defines 0, 1 and 2. Requests made while disconnected
     * are logged and dropped, not queued.
     */
    public void subscribe(final String topic, int qos) {
        if (mqttClient != null && mqttClient.isConnected()) {
            try {
                mqttClient.subscribe(topic, qos, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Logger.t(TAG).d("订阅成功: " + topic);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Logger.t(TAG).e("订阅失败: " + topic, exception);
                    }
                });
            } catch (MqttException e) {
                Logger.t(TAG).e("订阅异常: " + topic, e);
            }
        } else {
            Logger.t(TAG).e("MQTT客户端未连接");
        }
    }

    /**
     * retained asks the broker to keep this payload as the topic's last value for later
     * subscribers; the text is encoded with the platform default charset.
     */
    public void publish(final String topic, final String message, int qos, boolean retained) {
        if (mqttClient != null && mqttClient.isConnected()) {
            try {
                MqttMessage mqttMessage = new MqttMessage();
                mqttMessage.setPayload(message.getBytes());
                mqttMessage.setQos(qos);
                mqttMessage.setRetained(retained);

                mqttClient.publish(topic, mqttMessage, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Logger.t(TAG).d("消息发布成功: topic "+topic+" , message "+message);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Logger.t(TAG).e("消息发布失败: " + topic, exception);
                    }
                });
            } catch (MqttException e) {
                Logger.t(TAG).e("发布消息异常: " + topic, e);
            }
        } else {
            Logger.t(TAG).e("MQTT客户端未连接");
        }
    }

    /**
     * Unlike subscribe, stays silent when not connected and registers no completion listener.
     */
    public void unsubscribe(String topic) {
        if (mqttClient != null && mqttClient.isConnected()) {
            try {
                mqttClient.unsubscribe(topic);
            } catch (MqttException e) {
                Logger.t(TAG).e("取消订阅异常: " + topic, e);
            }
        }
    }

    /**
     * The field is cleared only when disconnect succeeds; after an exception the old client
     * remains set.
     */
    public void disconnect() {
        if (mqttClient == null) return;

        try {
            mqttClient.disconnect();
            mqttClient = null;
            Logger.t(TAG).d("MQTT连接已断开");
        } catch (MqttException e) {
            Logger.t(TAG).e("断开连接异常", e);
        }
    }

    public boolean isConnected() {
        return mqttClient != null && mqttClient.isConnected();
    }
}
