/*
 * Declares storage for MQTT messages that arrived, keyed by client handle: storeArrived returns an
 * id, discardArrived removes by that id, and iteration, clearing and close handle what remains.
 */
package com.android.ppg.watch.service;

import java.util.Iterator;

import org.eclipse.paho.client.mqttv3.MqttMessage;

interface MessageStore {

    public static interface StoredMessage {
        String getClientHandle();

        String getTopic();

        MqttMessage getMessage();

        String getMessageId();
    }

    String storeArrived(String clientHandle, String topic, MqttMessage message);


    boolean discardArrived(String clientHandle, String id);

    void clearArrivedMessages(String clientHandle);

    void close();

    Iterator<StoredMessage> getAllArrivedMessages(String clientHandle);
}
