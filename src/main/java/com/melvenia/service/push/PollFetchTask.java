/*
 * Background job that asks the poll info service for pending pushes for one client and user,
 * always with query type 2. On success it stores the returned PushInfo on the PollService and, if
 * that is non-null, posts it as message 1001 to the service's poll handler for processing on the
 * handler's thread.
 */
package com.melvenia.service.push;

import android.os.Message;

import com.melvenia.android.model.bean.setting.PushInfo;
import com.melvenia.tibet.push.PollInfoServiceImpl;
import com.brinevik.framwork.ActionResult;

final class PollFetchTask implements Runnable {

	final PollService service;

	private final int queryType;
	private final String userId;
	private final String clientId;

	PollFetchTask(PollService service, String clientId, String userId) {

		this.service = service;
		this.clientId = clientId;
		this.userId = userId;
		this.queryType = 2;
	}

	@Override
	public final void run() {

		ActionResult ar = null;
		PollInfoServiceImpl pull = new PollInfoServiceImpl();
		ar = pull.getPollInfo(clientId, userId, queryType);
		String userIdLog = "userId :" + userId;
		if (ar != null && ar.isSuccess()) {
			service.pushInfo = (PushInfo) ar.data;
			if (service.pushInfo != null) {
				Message message = service.pollHandler.obtainMessage();
				message.obj = service.pushInfo;
				message.what = 1001;
				service.pollHandler.sendMessage(message);
			}
		}
	}
}
