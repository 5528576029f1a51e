/*
 * Action 0 on the init page: it stores its Boolean argument into activity.exitPending. It sends no
 * request, so actionBack does nothing.
 */
package com.melvenia.android.controller;

import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

/**
 * 初始化动作标志位
 */
final class InitFlagAction implements Action<Object, Object> {
	/**
	 * 引用 InitActivity 以使用其属性 
	 */
	final InitActivity activity;

	/**
	 * 动作编码
	 */
	private int actionId;

	/**
	 * 构造函数
	 * @param context 初始化页面类
	 */
	public InitFlagAction(InitActivity context) {
		this.activity = context;
		this.actionId = 0;
	}

	@Override
	public final int getActionId() {
		return this.actionId;
	}

	/**
	 * The argument must be a Boolean, because any other type fails the cast.
	 */
	@Override
	public final void action(Object obj) {
		// 执行动作
		this.activity.exitPending = (Boolean) obj;
	}

	@Override
	public final void actionBack(ActionResult<Object> result) {
	}

}
