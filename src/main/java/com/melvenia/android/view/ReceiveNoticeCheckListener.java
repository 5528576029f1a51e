/*
 * Handles the master receive-notice switch, which governs the two sub-switches and the background
 * services. Turning it on saves the flag, reloads the saved sub-switch states, then enables and
 * recolors the sub-switches. It checks both if neither was on, and starts PollService and
 * PushService when the push-notify flag is false. Turning it off saves the flag, unchecks,
 * disables and greys the sub-switches, and stops both services when the flag is true. In both
 * cases ignoreChanges is raised while the boxes change, keeping the sub-switch listeners silent,
 * then dropped before one final submitSettings.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.CompoundButton;

import com.melvenia.service.push.PollService;
import com.melvenia.service.push.PushService;
import com.brinevik.framwork.util.PrefsUtil;
import com.brinevik.tibet.R;

final class ReceiveNoticeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingNotificationView notificationView;

	ReceiveNoticeCheckListener(SettingNotificationView notificationView) {
		super();
		this.notificationView = notificationView;
	}

	@Override
	public final void onCheckedChanged(CompoundButton checkbox, boolean opusnotice) {
		if (opusnotice) { // 选中时，打开列表，并开启轮询服务

			SharedPreferences noticeSPF = notificationView.mContext
					.getSharedPreferences("is_recevice_notice", 0);
			Editor editor = noticeSPF.edit();
			editor.putBoolean("is_recevice_notice", true);
			editor.commit();

			// Raised before loadNoticeState, whose setChecked calls would otherwise run the
			// sub-switch listeners, each saving and submitting on its own.
			notificationView.ignoreChanges = true;
			notificationView.loadNoticeState();

			notificationView.opusNoticeText.setTextColor(notificationView.mContext.getResources().getColor(
					R.color.list_category)); // 新漫画通知
			notificationView.pushNoticeText.setTextColor(notificationView.mContext.getResources().getColor(
					R.color.list_category)); // 新品通知

			notificationView.opusNoticeBox.setEnabled(true);
			notificationView.pushNoticeBox.setEnabled(true);

			boolean opusNoticeCheck = notificationView.opusNoticeBox
					.isChecked();
			boolean pushNoticeCheck = notificationView.pushNoticeBox
					.isChecked();

			boolean isOpen = opusNoticeCheck || pushNoticeCheck ? true : false;// 是否打开
			// If both saved states are off, both are forced on and saved, so turning the master on
			// never leaves it with no active sub-switch.
			if (!isOpen) {
				notificationView.opusNoticeBox.setChecked(true);
				notificationView.pushNoticeBox.setChecked(true);

				SharedPreferences opusNoticeSPF = notificationView.mContext
						.getSharedPreferences("is_opus_notice", 0);
				Editor opusEditor = opusNoticeSPF.edit();
				opusEditor.putBoolean("is_opus_notice", true);
				opusEditor.commit();

				SharedPreferences pushNoticeSPF = notificationView.mContext
						.getSharedPreferences("is_push_notice", 0);
				Editor pushEditor = pushNoticeSPF.edit();
				pushEditor.putBoolean("is_push_notice", true);
				pushEditor.commit();
			}

			// The push-notify flag records that the services were started; checking it first
			// avoids a second start when the master is switched on again.
			if (!PrefsUtil.getBooleanPrefOr(notificationView.mContext,
					"is_push_notify", "is_push_notify_key", false)) {
				Context context = notificationView.mContext;
				SharedPreferences spf = context.getSharedPreferences("is_push_notify", 0);
				Editor editor2 = spf.edit();
				editor2.putBoolean("is_push_notify_key", true);
				editor2.commit();

				Intent service = new Intent(context, PollService.class);
				service.setAction("start_action");
				context.startService(service);
				context.startService(new Intent(context, PushService.class).setAction("cmdm.START"));
			}
		} else { // 若“接收通知”设置为OFF，则关闭推送服务

			SharedPreferences noticeSPF = notificationView.mContext
					.getSharedPreferences("is_recevice_notice", 0);
			Editor editor = noticeSPF.edit();
			editor.putBoolean("is_recevice_notice", false);
			editor.commit();

			notificationView.ignoreChanges = true;
			notificationView.opusNoticeBox.setChecked(false);
			notificationView.pushNoticeBox.setChecked(false);

			notificationView.opusNoticeBox.setEnabled(false);
			notificationView.pushNoticeBox.setEnabled(false);

			notificationView.opusNoticeText.setTextColor(notificationView.mContext.getResources().getColor(
					R.color.list_popularity)); // 新漫画通知
			notificationView.pushNoticeText.setTextColor(notificationView.mContext.getResources().getColor(
					R.color.list_popularity)); // 新品通知

			// Stops the services only if the flag says they were started, then clears the flag so
			// a later switch-on starts them again.
			if (PrefsUtil.getBooleanPrefOr(notificationView.mContext,
					"is_push_notify", "is_push_notify_key", false)) {
				Context context = notificationView.mContext;
				SharedPreferences spf = context.getSharedPreferences("is_push_notify", 0);
				Editor editor2 = spf.edit();
				editor2.putBoolean("is_push_notify_key", false);
				editor2.commit();

				Intent service = new Intent(context, PollService.class);
				service.setAction("stop_action");
				context.startService(service);
				context.startService(new Intent(context, PushService.class).setAction("cmdm.STOP"));
			}
		}
		// Runs on both paths after all box changes, so the server gets one update that reflects
		// the final checkbox states.
		notificationView.ignoreChanges = false;
		notificationView.submitSettings();
	}
}
