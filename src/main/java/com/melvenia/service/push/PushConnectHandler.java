/*
 * Runs on the handler's thread when ConnectParamFetchTask posts message 1. With a non-empty
 * pushAddress in the stored connect parameters, it creates a PushConnection for the device id and
 * stores it on the service. If that construction throws MqttException while a network is active,
 * it schedules a reconnect alarm, with the backoff measured from the service's lastAttemptTime.
 */
package com.melvenia.service.push;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.ibm.micro.client.mqttv3.MqttException;

final class PushConnectHandler extends Handler {

	final PushService service;

	public PushConnectHandler(PushService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			String deviceId = (String) msg.obj;
			try {
				if (PushService.connectParam != null && PushService.connectParam.pushAddress != null
						&& !"".equals(PushService.connectParam.pushAddress)) {
					service.connection = new PushConnection(service, PushService.connectParam.pushAddress, deviceId);
				}
			} catch (MqttException e) {
				String exceptionStr = "MqttException: " + (e.getMessage() != null ? e.getMessage() : "NULL");
				NetworkInfo networkInfo = service.connectivityManager.getActiveNetworkInfo();
				boolean isConnect = networkInfo != null && networkInfo.isConnected();
				if (isConnect) {
					// 连接失败后,重新设置重连的间隔
					service.scheduleReconnect(service.lastAttemptTime);
				}
			}
			
			break;
		}

	}
}
