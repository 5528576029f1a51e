/*
 * Receives MQTT client events for one PushConnection. A lost connection prints the error, clears
 * the service's connection reference and, when the service's shouldReconnect allows it, starts a
 * new attempt through connectIfIdle. Each arriving message is turned into a string and handed to
 * the JSON push notifier. Delivery confirmations are ignored.
 */
package com.melvenia.service.push;

import com.ibm.micro.client.mqttv3.MqttCallback;
import com.ibm.micro.client.mqttv3.MqttDeliveryToken;
import com.ibm.micro.client.mqttv3.MqttMessage;
import com.ibm.micro.client.mqttv3.MqttTopic;

public final class PushCallback implements MqttCallback
{
    private String clientId;
    final PushConnection connection;
    
    public PushCallback(final PushConnection connection, final String clientId) {
        this.connection = connection;
        this.clientId = "";
        this.clientId = clientId;
    }
    
    @Override
    public final void deliveryComplete(final MqttDeliveryToken mqttDeliveryToken) {
    }
    
    @Override
    public final void connectionLost(final Throwable t) {
        t.printStackTrace();
        // Cleared first, so the service no longer holds the dropped connection by the time
        // connectIfIdle runs.
        this.connection.pushService.connection = null;
        if (this.connection.pushService.shouldReconnect()) {
            this.connection.pushService.connectIfIdle();
        }
    }
    
    @Override
    public final void messageArrived(final MqttTopic t, final MqttMessage mqttMessage) {
        // Stays empty if the message is null or the conversion throws, so the notifier is still
        // called, with an empty string.
        String obj = "";
        if (null != mqttMessage) {
            try {
                obj = new String(mqttMessage.toString().getBytes(), "UTF-8");
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        JsonPushNotifier.getInstance(this.connection.pushService).notifyFromJson(obj);
    }
}
