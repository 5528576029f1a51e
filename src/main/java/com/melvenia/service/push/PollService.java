/*
 * Polls for push messages on a repeating alarm. A start_action intent schedules the alarm, and
 * each alarm delivers exe_poll_action back to this service. Between hours 9 and 21, that action
 * runs a PollFetchTask whose result reaches PollResultHandler through pollHandler, and the handler
 * may change pollIntervalMillis and reschedule. stop_action stops the service, and its onDestroy
 * cancels the alarm.
 */
package com.melvenia.service.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.melvenia.android.model.bean.setting.PushInfo;
import com.melvenia.android.model.bean.setting.PushInfoItem;
import com.melvenia.app.CmdmApplication;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.util.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PollService extends Service {
	private final int requestId = 1001;
	long pollIntervalMillis = 14400000L; // 4个小时

	/** polling 首次运行间隔 60秒 */
	long initialDelayMillis = 60000;

	PushInfo pushInfo = null;
	ArrayList<PushInfoItem> pushItems = new ArrayList<PushInfoItem>();

	PushNotifier notifier = null;
	Handler pollHandler = new PollResultHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		if (intent != null) {
			if (intent.getAction().equals("start_action")) {
				scheduleAlarm();
			} else if (intent.getAction().equals("stop_action")) {
				this.stopSelf();
			} else if (intent.getAction().equals("exe_poll_action")) {
				// Characters 11 and 12 of the formatted timestamp are the two-digit 24-hour field,
				// so 14:05 gives 14; the check below admits hours 9 through 21 only.
				int nowHour = Integer.parseInt(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date()).substring(11,
						13));
				boolean isActivityTime = false;
				if (nowHour > 8 && nowHour < 22) {
					isActivityTime = true;
				}
				if (isActivityTime) {
					notifier = PushNotifier.getInstance(this);
					// A missing stored user id is sent as an empty string; the client id comes
					// from PushNotifier, which must have been initialised by the getInstance call
					// just above.
					String userId = PrefsUtil.getStringPref(this,
							"push_user_id", "push_user_id");
					if (userId == null) {
						userId = "";
					}
					String deviceId = PushNotifier.getClientId();
					ThreadPools.executeHighPriority(new PollFetchTask(this,
							deviceId, userId));// 获取polling的信息，并处理这个信息
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelAlarm();
	}

	/**
	 * Saves the interval as a string under interval_time, so PollResultHandler can compare it with
	 * the next server value. It then sets a repeating wake-up alarm whose first run comes
	 * initialDelayMillis (60 s) from now, repeating every pollIntervalMillis.
	 */
	public final void scheduleAlarm() {
		// 保存当前的轮询间隔时间
		String intervalTimeStr = pollIntervalMillis + "";
		SharedPreferences settings = CmdmApplication.getInstance()
				.getSharedPreferences("interval_time", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("interval_time", intervalTimeStr);
		editor.commit();

		String intervalTime = " interval  ..." + pollIntervalMillis;

		long firstTime = System.currentTimeMillis();
		Intent intent = new Intent();
		intent.setClass(this, PollService.class);
		intent.setAction("exe_poll_action");
		// The same class, action and request code 0 make this PendingIntent match the one
		// cancelAlarm builds, which is what lets that cancel find the alarm.
		PendingIntent sender = PendingIntent.getService(this, 0, intent, 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.setRepeating(AlarmManager.RTC_WAKEUP, firstTime + initialDelayMillis,
				pollIntervalMillis, sender);
	}

	public final void cancelAlarm() {
		Intent intent = new Intent();
		intent.setClass(this, PollService.class);
		intent.setAction("exe_poll_action");
		PendingIntent sender = PendingIntent.getService(this, 0, intent, 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(sender);
	}
}
