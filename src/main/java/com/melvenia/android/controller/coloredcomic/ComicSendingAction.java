/*
 * Action id 4, registered behind the login proxy. It shows a "now sending" toast and posts message
 * 20001 to the SendComicView handler. It then runs request id 4 on the high-priority pool and
 * passes the result to the view as response 4.
 */
package com.melvenia.android.controller.coloredcomic;

import android.os.Message;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.android.view.SendComicView;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.log.ViewActionParam;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;
import com.brinevik.tibet.R;

final class ComicSendingAction extends ActionBase {

	final ColoredComicDetailActivity activity;

	public ComicSendingAction(final ColoredComicDetailActivity activity) {
		super(4);
		this.activity = activity;
	}

	@Override
	public final void action(final Object params) {
		ToastUtils.showShort(activity,
				activity.getString(R.string.now_sending));
		// The cast assumes the view is the SendComicView built by
		// ColoredComicDetailActivity.createView.
		SendComicView sendComicView = (SendComicView) activity.viewController;
		Message msg = sendComicView.handler.obtainMessage();
		msg.what = 20001;
		sendComicView.handler.sendMessage(msg);
		String[] url;
		// The parameter must be a ViewActionParam whose payload is a String[]; that array becomes
		// the request arguments unchanged. A null parameter sends null arguments.
		if (params != null) {
			ViewActionParam vap = (ViewActionParam) params;
			url = (String[]) vap.getParam();
		} else {
			url = null;
		}
		final RequestTask requestTask = new RequestTask(
				activity.requestManager, 4, url);
		ThreadPools.executeHighPriority(requestTask);
	}

	@Override
	public final void actionBack(final ActionResult result) {
		activity.viewController.response(4, result);
	}

}
