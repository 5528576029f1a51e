/*
 * Passes a value straight to the comment page's viewController as a response under id 1000,
 * without making any network request.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

/**
 * 请求结果响应类
 */
final class CommentResponseAction extends ActionBase<Object, Object> {

	/**
	 * 引用 CommentActivity 以使用其属性 
	 */
	final CommentActivity activity;

	/**
	 * 构造函数
	 * @param commentActivity 评论页面
	 */
    public CommentResponseAction(CommentActivity commentActivity) {
        super(1000);
        this.activity = commentActivity;
    }

    @Override
    public final void action(Object obj) {
        // The argument is wrapped as a code-0 result, so a value given to action reaches the view
        // the same way a result given to actionBack does.
        ActionResult<Object> result = new ActionResult<Object>(0, obj);
        this.activity.viewController.response(super.getActionId(), result);
    }

    @Override
    public final void actionBack(ActionResult<Object> result) {
        this.activity.viewController.response(super.getActionId(), result);
    }
}
