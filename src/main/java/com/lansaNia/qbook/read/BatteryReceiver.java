/*
 * Passes the battery level carried by a broadcast to the reader activity so it can redraw its
 * battery icon.
 */
package com.lansaNia.qbook.read;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryReceiver extends BroadcastReceiver {
	final QBookReadActivity activity;

	BatteryReceiver(QBookReadActivity readActivity) {
		this.activity = readActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// This is the raw "level" extra and is not divided by any scale; a broadcast without it
		// gives 0.
		int i = intent.getIntExtra("level", 0);
		activity.updateBatteryIcon(i);
	}

}
