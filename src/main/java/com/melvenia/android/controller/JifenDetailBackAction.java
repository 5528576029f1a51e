/*
 * Back button action on the detail page, bound to R.id.backButton. It only finishes
 * JifenDetailActivity, sends no request and makes no other change.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionJump;
import com.brinevik.tibet.R;

/**
 * 详情页返回按钮点击动作
 */
final class JifenDetailBackAction extends ActionJump<Object, Object> {
	/**
	 * 引用 JifenDetailActivity 以使用其属性 
	 */
	final JifenDetailActivity activity;
    
	/**
	 * 构造函数
	 * @param jifenDetailActivity 详情页面
	 */
    public JifenDetailBackAction(JifenDetailActivity jifenDetailActivity) {
        super(R.id.backButton);
        this.activity = jifenDetailActivity;
    }

    @Override
    public final void action(Object obj) {
    
    	this.activity.finish();
    }
}
