/*
 * Fetches the opened work's catalogue. action queues its param, cast to String[], as a
 * high-priority request under -1179664. actionBack delivers the CartoonCatalogue reply to the view
 * under the same id.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogue;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

/**
 * 阅读类作品合集获取
 * 
 */
final class OpusCatalogueAction extends
		ActionBase<Object, CartoonCatalogue> {

	final OpusDetailActivityByOne activity;

	/**
	 * 阅读类作品合集获取的异步任务构造函数
	 */
	public OpusCatalogueAction(final OpusDetailActivityByOne ac) {
		super(-1179664);
		activity = ac;
	}

	@Override
	public void action(Object param) {
		// A param of another type throws ClassCastException before anything is queued.
		String[] pms = (String[]) param;
		ThreadPools.executeHighPriority(new RequestTask(
				activity.requestManager,
				getActionId(), pms));
	}

	@Override
	public void actionBack(ActionResult<CartoonCatalogue> result) {
		activity.viewController.response(
				getActionId(), result);
	}

}
