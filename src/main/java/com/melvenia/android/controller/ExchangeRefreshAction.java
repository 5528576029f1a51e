/*
 * Refreshes the exchange page: it queues a request with id 2 that carries no parameters, and
 * returns the result to the page's viewController under id 2. The argument given to action is
 * ignored.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

/**
 * 兑换刷新动作
 */
final class ExchangeRefreshAction extends ActionBase {
	/**
	 * 引用 ExchangeActivity 以使用其属性 
	 */
	 final ExchangeActivity activity;

  

    /**
     * 构造函数
     * @param exchangeActivity 兑换页面
     */
    public ExchangeRefreshAction(ExchangeActivity exchangeActivity) {
        super(2);
        this.activity = exchangeActivity;
    }

    @Override
    public final void action(Object obj) {

        // 执行请求
        ActionRequester logicBase = this.activity.requestManager;
        // The parameters are null because the refresh takes no input, unlike ExchangeAction, which
        // sends one string under id 1.
        ThreadPools.executeHighPriority(new RequestTask(logicBase, super
                .getActionId(), null));

    }

    @Override
    public final void actionBack(ActionResult result) {
        this.activity.viewController.response(super.getActionId(), result);
    }
}
