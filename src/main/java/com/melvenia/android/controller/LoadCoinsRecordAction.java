/*
 * Loads coin records for CoinsRecordFragment. action queues a request on the fragment's logicBase
 * with id -10000, and actionBack sends the list result to the fragment's baseView under that id.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.BaseListBean;
import com.melvenia.android.model.bean.space.ComicCoinsRecord;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

/**
 * 装载信息动作类
 * 
 */
final class LoadCoinsRecordAction extends ActionBase<Object, BaseListBean<ComicCoinsRecord>> {

    /**
     * CoinsRecordFragment 引用
     */
    final CoinsRecordFragment fragment;

    /**
     * 构造函数
     */
    public LoadCoinsRecordAction(CoinsRecordFragment fragment) {
        super(-10000);
        this.fragment = fragment;
    }

    @Override
    public final void action(Object obj) {
        // The argument is ignored, so every call sends the fixed parameters {"1", "15"}.
        // CoinsRecordFragment triggers this action with a null argument.
        String[] params = new String[]{String.valueOf(1), String.valueOf(15)};
        // 执行请求
        ThreadPools.executeHighPriority(new RequestTask(fragment.logicBase, super
                .getActionId(), params));
    }

    @Override
    public final void actionBack(ActionResult<BaseListBean<ComicCoinsRecord>> result) {
        fragment.baseView.response(super.getActionId(), result);
    }
}
