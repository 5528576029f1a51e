/*
 * Runs off the main thread to fetch push connection parameters for one device from the settings
 * repository and stores them in the shared static PushService.connectParam. When those parameters
 * call for a connection, it posts message 1 with the device id to the service's connect handler,
 * which opens the connection on the handler's thread.
 */
package com.melvenia.service.push;

import android.os.Message;

import com.melvenia.android.model.bean.setting.PushConnectParam;
import com.melvenia.android.model.service.SettingsRepository;
import com.brinevik.framwork.ActionResult;

final class ConnectParamFetchTask implements Runnable {

	final PushService service;

	final String deviceId;

	ConnectParamFetchTask(PushService service, String deviceId) {
		this.service = service;
		this.deviceId = deviceId;
	}

	@Override
	public void run() {
		ActionResult ar = null;
		SettingsRepository setting = new SettingsRepository(service);

		ar = setting.getPushConnectParam(deviceId);
		// Only code 0 counts as success; other results leave connectParam unchanged.
		if (ar != null && ar.code == 0) {
			PushService.connectParam = (PushConnectParam) ar.data;
			if (PushService.connectParam != null && PushService.connectParam.isNeedConnect()) {
				Message message = service.connectHandler.obtainMessage();
				message.obj = deviceId;
				message.what = 1;
				service.connectHandler.sendMessage(message);
			}
		}
	}

}
