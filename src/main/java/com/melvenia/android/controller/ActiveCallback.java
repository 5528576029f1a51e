/*
 * Opens the red-envelope topic screen from whichever activity is currently in front, once the
 * active dialog is submitted.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.melvenia.android.controller.topic.TopicRedEnvelopeActivity;
import com.melvenia.android.model.bean.purchase.ActiveInfo;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.iface.IActiveCallback;

final class ActiveCallback implements IActiveCallback {
	private final LoginHandler handler;
	private final ActiveInfo activeInfo;

	ActiveCallback(LoginHandler handler, ActiveInfo activeInfo) {
		this.handler = handler;
		this.activeInfo = activeInfo;
	}

	@Override
	public final void submitActive(ActiveInfo activeInfo1) {
		Intent intent = new Intent();
		intent.setClass(CmdmApplication.getInstance().getCurrentActivityContext(), TopicRedEnvelopeActivity.class);
		intent.putExtra("feature_name", activeInfo.title);
		intent.putExtra("is_new_hongbao", true);
		intent.putExtra("active_id", activeInfo.activeId);
		CmdmApplication.getInstance().getCurrentActivityContext().startActivity(intent);
	}
}
