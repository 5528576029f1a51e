/*
 * Accepts any type and returns null from fetchData, since the switch has only a default branch.
 * The constructor still stores the context and builds a HistoryModel on it.
 */
package com.melvenia.android.model.request;

import android.content.Context;

import com.melvenia.android.model.contract.HistoryDao;
import com.melvenia.android.model.service.HistoryModel;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

/**
 * 屏蔽一些不使用的ID请求
 */
public final class NullRequest extends ActionRequester {
	private Context context = null;

	public NullRequest(Context context, ActionCallBack callBack) {
		super(callBack);
		this.context = context;

		service =  new HistoryModel(context);
	}

	/**
	 * This field is package-visible. It is assigned in the constructor, which runs after this null
	 * initializer.
	 */
	HistoryDao service = null;

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		ActionResult result = null;
		switch (type) {
		default:
			break;
		}
		return result;
	}
}
