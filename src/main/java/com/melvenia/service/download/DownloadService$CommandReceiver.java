package com.melvenia.service.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for download commands; currently ignores every intent.
 * 
 */
public class DownloadService$CommandReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
