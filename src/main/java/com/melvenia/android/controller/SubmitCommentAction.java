/*
 * Posts a comment. action reads the text from a ViewActionParam, builds five request parameters
 * from CommentActivity's fields, and queues them under id 1. actionBack passes the reply to the
 * page's viewController.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.log.ViewActionParam;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

/**
 * 提交评论的类
 */
public final class SubmitCommentAction extends ActionBase<Object, Object> {

	/**
	 * 引用 CommentActivity 以使用其属性 
	 */
	final CommentActivity activity;

    /**
     * 构造函数
     * @param commentActivity 评论页面
     */
    public SubmitCommentAction(CommentActivity commentActivity) {
        super(1);
        this.activity = commentActivity;
    }

    @Override
    public final void action(Object obj) {
        // The argument must be a ViewActionParam whose param is a String, because either cast
        // fails otherwise.
        String comment = (String) ((ViewActionParam) obj).getParam();
        ActionRequester request = this.activity.requestManager;
        int actionId = super.getActionId();
        CommentActivity activity2 = this.activity;
		// Order channel, opus, comment text, tibet channel, topic flag must match what the request
		// side expects for action 1.
		String[] strings = new String[5];
		strings[0] = activity2.channelId;
		strings[1] = activity2.opusId;
		strings[2] = comment;
		strings[3] = activity2.tibetChannelId;
		// isTopic is sent as the text "true" or "false". A topic comment gives {channelId, opusId,
		// text, tibetChannelId, "true"}, with the same slot order as any other comment.
		strings[4] = String.valueOf(activity2.isTopic);
        ThreadPools.executeHighPriority(new RequestTask(request, actionId, strings));

    }

    @Override
    public final void actionBack(ActionResult<Object> result) {
        this.activity.viewController.response(super.getActionId(), result);
    }
}
