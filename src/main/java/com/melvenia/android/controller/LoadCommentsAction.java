/*
 * Loads a page of comments. action builds a five-slot parameter array from CommentActivity's
 * fields and the requested page, and queues it with id -10000. actionBack returns the resulting
 * list of maps to the page's viewController.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

import java.util.List;
import java.util.Map;

/**
 * 加载评论的类
 */
public final class LoadCommentsAction extends ActionBase<Object, List<Map<String, Object>>> {

	/**
	 * 引用 CommentActivity 以使用其属性 
	 */
	final CommentActivity activity;

	/**
	 * 构造函数
	 * @param commentActivity 评论页面
	 */
    public LoadCommentsAction(CommentActivity commentActivity) {
        super(-10000);
        this.activity = commentActivity;
    }

    @Override
    public final void action(Object obj) {
    	CommentActivity activity2 = this.activity;
		// String.valueOf turns a null argument into "null", which passes the check below and is
		// sent as the page value. Only an empty string falls back to "1".
		String pageParam = String.valueOf(obj);
    	String[] params = new String[5];
    	// A topic list is asked for with the topic id first and "true" in the second slot.
    	params[0] = activity2.isTopic ? activity2.opusId : activity2.channelId;
    	// For a non-topic list, the channel id goes in slot 0 and the opus id in slot 1.
    	params[1] = activity2.isTopic ? "true" : activity2.opusId;
		if (pageParam != null && !pageParam.equals("")) {
			params[2] = pageParam;
		} else {
			params[2] = "1";
		}
		// For example, a channel list on page 2 with pageCount 20 is sent as {channelId, opusId,
		// "2", "20", tibetChannelId}.
		params[3] = activity2.pageCount+"";
		params[4] = activity2.tibetChannelId;
		ActionRequester request = this.activity.requestManager;
		int actionId = super.getActionId();
		ThreadPools.executeHighPriority(new RequestTask(request, actionId, params));
    }

    @Override
    public final void actionBack(ActionResult<List<Map<String, Object>>> result) {
        this.activity.viewController.response(super.getActionId(), result);
    }
}
