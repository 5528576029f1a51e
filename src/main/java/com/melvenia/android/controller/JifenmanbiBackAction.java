/*
 * Back button action on the coin detail page, bound to R.id.backButton. It only finishes
 * JifenmanbiInfoActivity and sends no request.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionJump;
import com.brinevik.tibet.R;

/**
 * 漫币详情页返回按钮点击动作
 */
final class JifenmanbiBackAction extends ActionJump<Object, Object> {
	/**
	 * 引用 JifenmanbiInfoActivity 以使用其属性 
	 */
	final JifenmanbiInfoActivity activity;

	/**
	 * 构造函数
	 * @param jifenmanbiInfoActivity 漫币详情页面
	 */
    public JifenmanbiBackAction(JifenmanbiInfoActivity jifenmanbiInfoActivity) {
        super(R.id.backButton);
        this.activity = jifenmanbiInfoActivity;
    }

    @Override
    public final void action(Object obj) {
    
    	this.activity.finish();
    }
   
}
