/*
 * Action id 6 of the contact picker queries contacts by name through request id 6 on the
 * high-priority pool, and forwards the result to the view as response 6.
 */
package com.melvenia.android.controller.coloredcomic;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

/**
 * @ClassName: ContactDetailAction
 * @Description: 彩色漫画详细查询通讯录
 */
final class ContactDetailAction extends ActionBase {

	final ColoredComicDetailContactActivity activity;

	public ContactDetailAction(final ColoredComicDetailContactActivity activity) {
		super(6);
		this.activity = activity;
	}

	@Override
	public final void action(final Object params) {
		String contactName;
		// A null name, as sent by ColoredComicDetailContactActivity.afterCreate, becomes "", so
		// the first query carries an empty name string.
		if (params != null) {
			contactName = (String) params;
		} else {
			contactName = "";
		}
		final RequestTask requestTask = new RequestTask(
				activity.requestManager, 6,
				new String[] { contactName });
		ThreadPools.executeHighPriority(requestTask);
	}

	@Override
	public final void actionBack(final ActionResult result) {
		activity.viewController.response(6, result);
	}

}
