/*
 * Sends an exchange request with id 1 on the high-priority pool and routes the reply to the
 * exchange page's viewController under the same id.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

/**
 * 兑换按钮点击动作
 */
final class ExchangeAction extends ActionBase {
	/**
	 * 引用 ExchangeActivity 以使用其属性 
	 */
	 final ExchangeActivity activity;

	 /**
	     * 构造函数
	  * @param exchangeActivity 兑换页面
	 */
    public ExchangeAction(ExchangeActivity exchangeActivity) {
        super(1);
        this.activity = exchangeActivity;
    }

    @Override
    public final void action(Object obj) {
        // The argument must be a single String. It becomes the only request parameter, for example
        // an input "ABC" is sent as {"ABC"}.
        String[] params = new String[1];
        params[0] = (String) obj;
        ActionRequester request = this.activity.requestManager;
        int actionId = super.getActionId();
        ThreadPools.executeHighPriority(new RequestTask(request, actionId, params));

    }

    @Override
    public final void actionBack(ActionResult result) {
        this.activity.viewController.response(super.getActionId(), result);
    }
}
