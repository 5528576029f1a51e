/*
 * Stand-in for IBM's com.ibm.micro.client.mqttv3.MqttDeliveryToken (the IBM client isn't
 * available): wraps the delivery token of the Eclipse Paho client (org.eclipse.paho.client.mqttv3).
 */
package com.ibm.micro.client.mqttv3;

public class MqttDeliveryToken {

	final org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token;

	MqttDeliveryToken(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
		this.token = token;
	}
}
