/*
 * 绑定到返回按钮 id 的跳转动作：在 BaseTabActivity 中注册后，对这个 id 执行 viewAction 会结束该页面。
 */
package com.melvenia.android.controller.base;

import com.melvenia.app.activity.ActionJump;
import com.brinevik.tibet.R;

final class BackJumpAction extends ActionJump<Object, Object> {
	final BaseTabActivity activity;

	@Override
	public final void action(Object t) {
		activity.finish();
	}

	public BackJumpAction(BaseTabActivity activity) {
		super(R.id.backButton);
		this.activity = activity;
	}
}
