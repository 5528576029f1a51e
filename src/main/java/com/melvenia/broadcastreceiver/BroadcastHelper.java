/*
 * Static helper holding one teardown call for logout, passed on to SyncAlarmScheduler.
 */
package com.melvenia.broadcastreceiver;

/**
 * Broadcasts the app schedules for a logged-in user.
 */
public final class BroadcastHelper {

	/**
	 * On logout: stops the data synchronization alarm started at login.
	 */
	public static void clear() {
		SyncAlarmScheduler.stop();
	}
}
