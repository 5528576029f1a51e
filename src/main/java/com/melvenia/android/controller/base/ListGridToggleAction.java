/*
 * 切换列表/网格显示的动作，id 为 -100002，作用于 BaseTabActivity 静态记录的当前 fragment。
 */
package com.melvenia.android.controller.base;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

public final class ListGridToggleAction extends
		ActionBase<Object, Object> {

	final BaseTabActivity activity;

	@Override
	public final void action(Object t) {
		// 还没有选中过 fragment 时什么也不做。
		if (BaseTabActivity.currentFragment != null)
			BaseTabActivity.currentFragment.changeListOrGrid();
	}

	@Override
	public final void actionBack(ActionResult<Object> acRes) {
	}

	public ListGridToggleAction(BaseTabActivity activity) {
		super(-100002);
		this.activity = activity;
	}
}
