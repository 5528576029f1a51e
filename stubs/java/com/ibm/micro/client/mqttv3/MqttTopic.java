/*
 * Stand-in for IBM's com.ibm.micro.client.mqttv3.MqttTopic (the IBM client isn't available): the
 * name of the topic a message arrived on, handed over by MqttClient from the Eclipse Paho client.
 */
package com.ibm.micro.client.mqttv3;

public class MqttTopic {

	final String name;

	MqttTopic(String name) {
		this.name = name;
	}
}
