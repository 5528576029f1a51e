/*
 * Opens one MQTT session for the push service and sets up its topic subscriptions. The constructor
 * builds the client id and creates a client with the service's persistence. It registers a
 * PushCallback that points back at this object, applies optional credentials, keep-alive and QoS
 * from PushService.connectParam, connects, and then subscribes. subscribeTopics first unsubscribes
 * stored topics whose recorded type is not otherPush, then subscribes the current topic list at
 * one QoS, and finally clears the is_need_subscribe flag.
 */
package com.melvenia.service.push;

import android.content.SharedPreferences;

import com.melvenia.api.enums.PushType;
import com.brinevik.framwork.util.TopicStore;
import com.ibm.micro.client.mqttv3.MqttClient;
import com.ibm.micro.client.mqttv3.MqttConnectOptions;
import com.ibm.micro.client.mqttv3.MqttException;

import java.util.ArrayList;

final class PushConnection
{
    /**
     * Set by the constructor; subscribeTopics checks it for null and for a live connection before
     * using it.
     */
    MqttClient client;
    final PushService pushService;
    
    public PushConnection(final PushService pushService, final String host, String clientId) throws MqttException {
        this.client = null;
        this.pushService = pushService;
        final String s2 = "tcp://" + host;
        final String string = " new MqttClient param:" + s2 + "," + clientId;
        // The notifier instance is obtained with this service, and its return value is discarded,
        // before the static Android id is read.
        JsonPushNotifier.getInstance(pushService);
        final String androidId = JsonPushNotifier.getAndroidId();
        // append the last five characters of the Android id to the client id
        if (androidId != null && !"".equals(androidId) && androidId.length() > 5) {
            // Only ids longer than five characters reach this line. For example, client id "c"
            // with Android id "abcdef123" becomes "c*ef123".
            clientId += "*" + androidId.substring(androidId.length() - 5, androidId.length());
        }
        final String string2 = " connect clientId :" + clientId;
        try {
            // A failed connect or subscribe is thrown to the caller, which schedules a reconnect;
            // other failures are only printed.
            this.client = new MqttClient(s2, clientId, pushService.persistence);
            final PushCallback pushCallback = new PushCallback(this, clientId);
            this.client.setCallback(pushCallback);
            final MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
            // When connectParam is null, no user name, password or keep-alive is set, and
            // reconnectCount keeps whatever value it already had.
            if (PushService.connectParam != null) {
                final String s3 = " pushConnectParam --- userName:" + PushService.connectParam.userName + ",password ：" + PushService.connectParam.password;
                mqttConnectOptions.setUserName(PushService.connectParam.userName);
                mqttConnectOptions.setPassword(PushService.connectParam.password.toCharArray());
                int keepAliveInterval;
                // A keep-alive of zero or less falls back to 299 seconds.
                if (PushService.connectParam.keepAlive > 0) {
                    keepAliveInterval = PushService.connectParam.keepAlive;
                }
                else {
                    keepAliveInterval = 299;
                }
                mqttConnectOptions.setKeepAliveInterval(keepAliveInterval);
                // reconnectCount receives pushQos here, and subscribeTopics later uses it as the
                // QoS for every topic it subscribes.
                pushService.reconnectCount = PushService.connectParam.pushQos;
            }
            // With clean session off, the broker keeps this client id's subscriptions and queued
            // messages between connections. The connect call waits up to 10 seconds.
            mqttConnectOptions.setCleanSession(false);
            mqttConnectOptions.setConnectionTimeout(10);
            this.client.connect(mqttConnectOptions);
            // markStarted runs before the subscriptions are made, and onTopicsSubscribed runs only
            // after they succeed.
            pushService.markStarted();
            this.subscribeTopics();
            pushService.onTopicsSubscribed();
            final String s4 = "Connection established to " + host + " on clientID " + clientId;
            // The attempt time is recorded only after connect and subscribe have both succeeded.
            pushService.lastAttemptTime = System.currentTimeMillis();
        }
        catch (RuntimeException ex) {
            ex.printStackTrace();
        }
    }
    
    public final void disconnect() {
        try {
            // Only a connected client is disconnected. An MqttException is caught and its message
            // formatted, so callers never see the failure.
            if (this.client.isConnected()) {
                this.client.disconnect();
            }
        }
        catch (MqttException ex) {
            final String string = "MqttException" + ((ex.getMessage() != null) ? ex.getMessage() : " NULL");
        }
    }
    
    /**
     * Touches the broker only when the client exists and is connected. If unsubscribe or subscribe
     * throws, the method exits before the flag at its end is cleared.
     */
    public final void subscribeTopics() throws MqttException {
        if (this.client != null && this.client.isConnected()) {
            // The topics read with false are matched to their types by index. The types come from
            // the topic_types preferences as topic_types_size and then topic_types_0,
            // topic_types_1 and so on, with -1 for a missing entry.
            final String[] topics = TopicStore.getTopics(this.pushService, false);
            final SharedPreferences sharedPreferences = this.pushService.getSharedPreferences("topic_types", 0);
            final int int1 = sharedPreferences.getInt("topic_types" + "_size", 0);
            final int[] array = new int[int1];
            for (int i = 0; i < int1; ++i) {
                array[i] = sharedPreferences.getInt("topic_types" + "_" + i, -1);
            }
            final ArrayList list = new ArrayList();
            // The unsubscribe pass runs only when both lists are non-empty and the same length.
            // For example, topics [a, b, c] whose types are otherPush's value for a only leads to
            // unsubscribing b and c.
            if (topics != null && topics.length > 0 && array.length > 0 && array.length == topics.length) {
                for (int j = 0; j < array.length; ++j) {
                    if (array[j] != PushType.otherPush.getValue()) {
                        list.add(topics[j]);
                    }
                }
                // The kept topics are copied into this array for the single unsubscribe call.
                final String[] array2 = new String[list.size()];
                for (int size = list.size(), k = 0; k < size; ++k) {
                    final String string = "removeTopicList" + k + "///" + (String)list.get(k);
                }
                if (list.size() > 0) {
                    for (int size2 = list.size(), l = 0; l < size2; ++l) {
                        array2[l] = (String)list.get(l);
                    }
                }
                if (array2.length > 0) {
                    for (int length = array2.length, n = 0; n < length; ++n) {
                        final String string2 = "retopics : " + n + ",...." + array2[n];
                    }
                }
                if (array2.length > 0) {
                    this.client.unsubscribe(array2);
                }
                if (array2.length > 0) {
                    for (int length2 = array2.length, n2 = 0; n2 < length2; ++n2) {
                        final String string3 = "已取消第" + n2 + "个订阅 : " + array2[n2];
                    }
                }
            }
            // The topic list read with true is subscribed in one call, with every topic at the
            // same QoS. A null or empty list subscribes nothing.
            final String[] topics2 = TopicStore.getTopics(this.pushService, true);
            if (topics2 != null && topics2.length > 0) {
                if (topics2 != null && topics2.length > 0) {
                    for (int length3 = topics2.length, n3 = 0; n3 < length3; ++n3) {
                        final String string4 = " topics" + n3 + "," + topics2[n3];
                    }
                }
                if (topics2 != null && topics2.length > 0) {
                    final int[] array3 = new int[topics2.length];
                    for (int n4 = 0; n4 < array3.length; ++n4) {
                        array3[n4] = this.pushService.reconnectCount;
                    }
                    final String string5 = "pushQos =" + this.pushService.reconnectCount;
                    this.client.subscribe(topics2, array3);
                    for (int length4 = topics2.length, n5 = 0; n5 < length4; ++n5) {
                        final String string6 = "已订阅第" + n5 + "个订阅 : " + topics2[n5];
                    }
                }
            }
        }
        // Also reached when the client is missing or disconnected, so in that case the flag is
        // cleared without any subscription being made.
        final SharedPreferences.Editor edit = this.pushService.getSharedPreferences("is_need_subscribe", 0).edit();
        edit.putBoolean("is_need_subscribe" + "_key", false);
        edit.commit();
    }
}
