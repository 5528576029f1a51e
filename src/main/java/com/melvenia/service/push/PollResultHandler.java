/*
 * Processes poll results on the handler's thread. For message 1001 it stores the PushInfo and its
 * item list on the PollService. It reschedules the repeating poll alarm when the server's pollTime
 * differs from the interval saved in preferences. It then shows a notification for each item that
 * the user's notice settings allow.
 */
package com.melvenia.service.push;

import android.os.Handler;
import android.os.Message;

import com.melvenia.android.model.bean.setting.PushInfo;
import com.melvenia.android.model.bean.setting.PushInfoItem;
import com.brinevik.framwork.util.PrefsUtil;

/**
 * 处理轮询获取到的推送信息
 */
final class PollResultHandler extends Handler {

	final PollService service;

	PollResultHandler(PollService service) {
		super();
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			service.pushInfo = (PushInfo) msg.obj;
			if (service.pushInfo != null) {
				service.pushItems = service.pushInfo.info;
				String intervalTimeStr = service.pushInfo.pollTime;
				String intervalTime = "intervalTimeStr " + intervalTimeStr;
				if (intervalTimeStr != null && !"".equals(intervalTimeStr)) {
					int intervalTimeInt = Integer
							.valueOf(intervalTimeStr);
					String intervalTimeLocalStr = PrefsUtil
							.getStringPref(service, "interval_time",
									"interval_time");
					String intervalTimeLocal = "intervalTimeLocalStr "
							+ intervalTimeLocalStr;
					if (intervalTimeLocalStr != null
							&& !"".equals(intervalTimeLocalStr)) {
						// For example, a saved "14400000" and a server value of "3600000" differ,
						// so the alarm is cancelled and set again at 3600000 ms, and scheduleAlarm
						// saves the new value. When no value is saved yet, the interval is left
						// unchanged.
						if (Integer.valueOf(intervalTimeLocalStr) != intervalTimeInt) {
							service.cancelAlarm();
							service.pollIntervalMillis = intervalTimeInt;
							service.scheduleAlarm();
						}
					}
				}
				if (service.pushItems != null && service.pushItems.size() > 0) {
					service.notifier = PushNotifier.getInstance(service);
					for (int i = 0; i < service.pushItems.size(); i++) {
						PushInfoItem item = service.pushItems.get(i);
						if (item != null) {
							boolean is_opus_notice = PrefsUtil
									.getBooleanPrefDefaultTrue(service,
											"is_opus_notice",
											"is_opus_notice");
							boolean is_push_notice = PrefsUtil
									.getBooleanPrefDefaultTrue(service,
											"is_push_notice",
											"is_push_notice");
							// An id of "-1" is governed by is_opus_notice and any other id by
							// is_push_notice, both true by default; items with a null id are not
							// shown.
							if (item.id != null) {
								if ("-1".equals(item.id)) {
									if (is_opus_notice) {
										service.notifier
												.showNotification(item);
									}
								} else {
									if (is_push_notice) {
										service.notifier
												.showNotification(item);
									}
								}
							}
						}
					}
				}
			}
			break;
		}

	}
}
