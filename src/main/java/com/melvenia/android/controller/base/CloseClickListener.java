/*
 * 底部推荐条关闭按钮的监听：隐藏推荐条，并通过 bottomHidden 让后台轮播停止。
 */
package com.melvenia.android.controller.base;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {
	final AbsTabActivity activity;

	public final void onClick(View view) {
		// 不点推荐条本身、只点关闭按钮时，也要用这个标志让后台循环退出。
		activity.bottomHidden = true;
		activity.bottomLayout.setVisibility(View.GONE);
	}

	CloseClickListener(AbsTabActivity activity) {
		this.activity = activity;
	}
}
