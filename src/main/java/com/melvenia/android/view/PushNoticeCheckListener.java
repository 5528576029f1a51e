/*
 * Handles the push-notice checkbox in the same way as the opus handler, storing the new state
 * under is_push_notice. If at least one of the two sub-switches is checked, it records notices as
 * received, starts PollService when the push-notify flag is false, and submits both switches.
 * Otherwise it clears the master receive switch.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.CompoundButton;

import com.melvenia.service.push.PollService;
import com.brinevik.framwork.util.PrefsUtil;

final class PushNoticeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingNotificationView notificationView;

	PushNoticeCheckListener(SettingNotificationView notificationView) {
		super();
		this.notificationView = notificationView;
	}

	@Override
	public final void onCheckedChanged(CompoundButton checkbox, boolean opusnotice) {

		// Programmatic changes made while ignoreChanges is true have no effect here: neither the
		// preference nor the server settings change.
		if (!notificationView.ignoreChanges) {

			SharedPreferences noticeSPF1 = notificationView.mContext
					.getSharedPreferences("is_push_notice", 0);
			Editor editor = noticeSPF1.edit();
			editor.putBoolean("is_push_notice", opusnotice);
			editor.commit();

			notificationView.ignoreChanges = false;

			boolean opusNoticeCheck = notificationView.opusNoticeBox
					.isChecked();
			boolean pushNoticeCheck = notificationView.pushNoticeBox
					.isChecked();

			// Example: unchecking push while opus stays checked keeps isOpen true, so settings are
			// still submitted, with opus "1" and push "0".
			boolean isOpen = opusNoticeCheck || pushNoticeCheck ? true : false;// 是否打开，只要一个是打开的

			if (isOpen) {
				SharedPreferences spf = notificationView.mContext.getSharedPreferences(
						"is_recevice_notice", 0);
				Editor editor2 = spf.edit();
				editor2.putBoolean("is_recevice_notice", true);
				editor2.commit();

				if (!PrefsUtil.getBooleanPrefOr(notificationView.mContext,
						"is_push_notify", "is_push_notify_key", false)) {
					Context context = notificationView.mContext;
					SharedPreferences spf2 = context.getSharedPreferences("is_push_notify", 0);
					Editor editor3 = spf2.edit();
					editor3.putBoolean("is_push_notify_key", true);
					editor3.commit();

					Intent service = new Intent(context, PollService.class);
					service.setAction("start_action");
					context.startService(service);
				}
				notificationView.submitSettings();
			} else {
				// With both sub-switches off, the master switch is turned off, and its own
				// listener performs the shutdown and the submit.
				notificationView.receiveNoticeBox.setChecked(false);
			}
		}
	}

}
