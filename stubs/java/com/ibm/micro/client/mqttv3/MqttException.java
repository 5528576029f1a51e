/*
 * Stand-in for IBM's com.ibm.micro.client.mqttv3.MqttException (the IBM client isn't available):
 * wraps the exception of the Eclipse Paho client (org.eclipse.paho.client.mqttv3) that does the work.
 */
package com.ibm.micro.client.mqttv3;

public class MqttException extends Exception {

	private static final long serialVersionUID = 1L;

	public MqttException(org.eclipse.paho.client.mqttv3.MqttException cause) {
		super(cause.getMessage(), cause);
	}
}
