/*
 * When the active dialog submits, this opens TopicRedEnvelopeActivity from the current activity
 * context. It passes the title and active id of the ActiveInfo given at construction, plus a fixed
 * is_new_hongbao flag of true.
 */
package com.melvenia.android.model.request;

import android.content.Intent;

import com.melvenia.android.controller.topic.TopicRedEnvelopeActivity;
import com.melvenia.android.model.bean.purchase.ActiveInfo;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.iface.IActiveCallback;

final class ActiveSubmitCallback implements IActiveCallback {
	final ActiveInfoHandler handler;
	final ActiveInfo activeInfo;

	ActiveSubmitCallback(ActiveInfoHandler activeinfohandler, ActiveInfo activeinfo) {
		handler = activeinfohandler;
		activeInfo = activeinfo;
	}

	@Override
	public final void submitActive(ActiveInfo details) {
		// 跳转到专题红包页面
		Intent intent = new Intent();
		intent.setClass(CmdmApplication.getInstance().getCurrentActivityContext(), TopicRedEnvelopeActivity.class);
		// The extras are read from the constructor's activeInfo, not from the details argument
		// passed to submitActive.
		intent.putExtra("feature_name", activeInfo.title);
		intent.putExtra("is_new_hongbao",true);
		intent.putExtra("active_id", activeInfo.activeId);

		CmdmApplication.getInstance().getCurrentActivityContext().startActivity(intent);

	}
}
