/*
 * Stand-in for IBM's com.ibm.micro.client.mqttv3.MqttConnectOptions (the IBM client isn't
 * available): hands the options on to the Eclipse Paho client (org.eclipse.paho.client.mqttv3).
 */
package com.ibm.micro.client.mqttv3;

public class MqttConnectOptions {

	final org.eclipse.paho.client.mqttv3.MqttConnectOptions options = new org.eclipse.paho.client.mqttv3.MqttConnectOptions();

	public void setUserName(String userName) {
		options.setUserName(userName);
	}

	public void setPassword(char[] password) {
		options.setPassword(password);
	}

	/** In seconds. */
	public void setKeepAliveInterval(int keepAliveInterval) {
		options.setKeepAliveInterval(keepAliveInterval);
	}

	public void setCleanSession(boolean cleanSession) {
		options.setCleanSession(cleanSession);
	}

	/** In seconds. */
	public void setConnectionTimeout(int connectionTimeout) {
		options.setConnectionTimeout(connectionTimeout);
	}
}
