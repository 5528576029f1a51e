/*
 * Listens for connectivity broadcasts for the push service and keeps its connected and hasNetwork
 * flags current. Regaining a network asks the service to connect if it is started and has no
 * connection. Losing the network tears down an existing connection and cancels its pending
 * reconnect alarm.
 */
package com.melvenia.service.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class ConnectivityReceiver extends BroadcastReceiver {
	final PushService service;

	ConnectivityReceiver(PushService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

		service.connected = networkInfo != null && networkInfo.isConnected();
		String connectivityInfo = "Connectivity changed: connected=" + service.connected;

		if (service.connected) {// 连接成功
			service.hasNetwork = true;
			service.connectIfIdle();
		} else if (service.connection != null) {
			service.hasNetwork = false;
			service.connection.disconnect();
			service.cancelReconnect();
			service.connection = null;

		}
	}
}
