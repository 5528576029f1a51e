/*
 * Stand-in for IBM's com.ibm.micro.client.mqttv3.MqttMessage (the IBM client isn't available):
 * wraps a message of the Eclipse Paho client (org.eclipse.paho.client.mqttv3).
 */
package com.ibm.micro.client.mqttv3;

public class MqttMessage {

	private final org.eclipse.paho.client.mqttv3.MqttMessage message;

	MqttMessage(org.eclipse.paho.client.mqttv3.MqttMessage message) {
		this.message = message;
	}

	/** The payload as text. */
	@Override
	public String toString() {
		return message.toString();
	}
}
