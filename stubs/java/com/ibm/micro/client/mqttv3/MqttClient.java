/*
 * Stand-in for IBM's com.ibm.micro.client.mqttv3.MqttClient (the IBM client isn't available):
 * hands the work on to the Eclipse Paho client (org.eclipse.paho:org.eclipse.paho.client.mqttv3),
 * whose MqttClient has the same calls, and adapts Paho's callback to this package's MqttCallback.
 */
package com.ibm.micro.client.mqttv3;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;

public class MqttClient {

	private final org.eclipse.paho.client.mqttv3.MqttClient client;

	/** A null persistence keeps the session state in memory, as with IBM's client. */
	public MqttClient(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException {
		try {
			// The persistence argument is ignored and Paho always gets null, which it replaces
			// with in-memory persistence. IBM's client stores session state through the
			// persistence it is given.
			client = new org.eclipse.paho.client.mqttv3.MqttClient(serverURI, clientId, null);
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			throw new MqttException(e);
		}
	}

	public void setCallback(final MqttCallback callback) {
		client.setCallback(callback == null ? null : new org.eclipse.paho.client.mqttv3.MqttCallback() {
			public void connectionLost(Throwable cause) {
				callback.connectionLost(cause);
			}

			public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) throws Exception {
				callback.messageArrived(new MqttTopic(topic), new MqttMessage(message));
			}

			public void deliveryComplete(IMqttDeliveryToken token) {
				callback.deliveryComplete(new MqttDeliveryToken(token));
			}
		});
	}

	public void connect(MqttConnectOptions options) throws MqttException {
		try {
			client.connect(options.options);
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			throw new MqttException(e);
		}
	}

	public boolean isConnected() {
		return client.isConnected();
	}

	public void disconnect() throws MqttException {
		try {
			client.disconnect();
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			throw new MqttException(e);
		}
	}

	public void subscribe(String[] topicFilters, int[] qos) throws MqttException {
		try {
			client.subscribe(topicFilters, qos);
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			throw new MqttException(e);
		}
	}

	public void unsubscribe(String[] topicFilters) throws MqttException {
		try {
			client.unsubscribe(topicFilters);
		} catch (org.eclipse.paho.client.mqttv3.MqttException e) {
			throw new MqttException(e);
		}
	}
}
