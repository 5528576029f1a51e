/*
 * Builds the notification settings page with a master receive switch and two labelled
 * sub-switches, opus and push. setListensers attaches the four listeners and then applies the
 * saved master state. The listeners share this view's ignoreChanges flag, its package-private
 * boxes and labels, and submitSettings.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melvenia.android.controller.setting.SettingNotificationActivity;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.PrefsUtil;
import com.brinevik.tibet.R;

public final class SettingNotificationView extends BaseView {

	/**
	 * Set by ReceiveNoticeCheckListener while it changes the sub-switches, so the sub-switch
	 * listeners skip their work; reset to false afterwards.
	 */
	boolean ignoreChanges = false;

	private boolean receiveNotice = false;
	private boolean opusNotice = false;
	private boolean pushNotice = false;

	CheckBox receiveNoticeBox;
	CheckBox opusNoticeBox;
	CheckBox pushNoticeBox;

	TextView opusNoticeText;
	TextView pushNoticeText;

	private Button backButton;

	SettingNotificationActivity activity;

	public SettingNotificationView(Context context1, SettingNotificationActivity activity) {
		super(context1);
		this.activity = activity;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.setting_notification;
	}

	@Override
	protected final void findViews() {
		backButton = (Button) findViewById(R.id.backButton);

		receiveNoticeBox = (CheckBox) findViewById(R.id.cbReceviceNotice);
		opusNoticeBox = (CheckBox) findViewById(R.id.cbOpusNotice);
		pushNoticeBox = (CheckBox) findViewById(R.id.cbPushNotice);

		opusNoticeText = (TextView) findViewById(R.id.tvOpusNotice);
		pushNoticeText = (TextView) findViewById(R.id.tvPushNotice);

	}

	/**
	 * Reads each sub-switch from its own preference file and key; callers set ignoreChanges first,
	 * so the resulting setChecked calls do not trigger saving or submitting.
	 */
	public final void loadNoticeState() {
		opusNotice = PrefsUtil.getBooleanPrefDefaultTrue(mContext, "is_opus_notice", "is_opus_notice");
		pushNotice = PrefsUtil.getBooleanPrefDefaultTrue(mContext, "is_push_notice", "is_push_notice");

		opusNoticeBox.setChecked(opusNotice);
		pushNoticeBox.setChecked(pushNotice);
	}

	/**
	 * Sends the opus and push switches to the server (action 1, "1" on / "0" off).
	 */
	final void submitSettings() {
		iCallBack.viewAction(1, new String[] { opusNoticeBox.isChecked() ? "1" : "0", pushNoticeBox.isChecked() ? "1" : "0" });
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	protected final void setListensers() {
		backButton.setOnClickListener(new NotificationBackClickListener(this));

		receiveNoticeBox
				.setOnCheckedChangeListener(new ReceiveNoticeCheckListener(this));

		opusNoticeBox.setOnCheckedChangeListener(new OpusNoticeCheckListener(this));

		pushNoticeBox.setOnCheckedChangeListener(new PushNoticeCheckListener(this));

		// Listeners are attached first, so if this setChecked changes the box,
		// ReceiveNoticeCheckListener runs and reloads or clears the sub-switches, possibly
		// starting or stopping services and submitting settings.
		receiveNotice = PrefsUtil.getBooleanPrefDefaultTrue(mContext, "is_recevice_notice", "is_recevice_notice");

		receiveNoticeBox.setChecked(receiveNotice);
		// When saved as off, the sub-switches are disabled and greyed here directly, covering the
		// case where setChecked left the box unchanged and fired no listener.
		if (!receiveNotice) {
			opusNoticeBox.setEnabled(false);
			pushNoticeBox.setEnabled(false);

			opusNoticeText.setTextColor(mContext.getResources().getColor(R.color.list_popularity));

			pushNoticeText.setTextColor(mContext.getResources().getColor(R.color.list_popularity));
		}
	}

	@Override
	public final void response(int actionFlag, ActionResult actionResult) {
	}
}
