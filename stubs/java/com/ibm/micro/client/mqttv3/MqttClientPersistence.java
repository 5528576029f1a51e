/*
 * Stand-in for IBM's com.ibm.micro.client.mqttv3.MqttClientPersistence (the IBM client isn't
 * available): the push service only ever passes null, which means in-memory persistence.
 */
package com.ibm.micro.client.mqttv3;

/**
 * Empty in this stub, unlike IBM's interface, which declares the storage methods that a
 * persistence store must implement.
 */
public interface MqttClientPersistence {
}
