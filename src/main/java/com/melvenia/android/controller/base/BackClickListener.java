/*
 * 标题栏返回按钮的点击监听，点击后关闭所属的 tab 页。
 */
package com.melvenia.android.controller.base;

import android.app.Activity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final AbsTabActivity activity;

	public final void onClick(View v) {
		((Activity) activity.context).finish();
	}

	BackClickListener(AbsTabActivity activity) {
		this.activity = activity;
	}
}
