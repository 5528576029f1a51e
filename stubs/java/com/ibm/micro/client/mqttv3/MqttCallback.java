/*
 * Stand-in for IBM's com.ibm.micro.client.mqttv3.MqttCallback (the IBM client isn't available):
 * MqttClient adapts the Eclipse Paho client's callback to it.
 */
package com.ibm.micro.client.mqttv3;

public interface MqttCallback {

	public void connectionLost(Throwable cause);

	public void messageArrived(MqttTopic topic, MqttMessage message) throws Exception;

	public void deliveryComplete(MqttDeliveryToken token);
}
