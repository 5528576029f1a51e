/*
 * Switches the foreground fragment. Each constant carries its own action id. When run with an
 * AbsFragementBase, it tells the fragment held in the static
 * ThemeDetailFragmentActivity.currentFragment that it is unselected, stores the new one there and
 * tells it that it is selected. The activity registers every constant.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.OperatorLogActionEnum;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

@OperatorLogActionEnum
enum FragmentSelectAction implements Action {
	FragmentIntroduceSelectAction(1048577), FragmentCommentSelectAction(
			1048578);

	int actionId;

	FragmentSelectAction(int actionId) {
		this.actionId = actionId;
	}

	@Override
	public int getActionId() {
		return this.actionId;
	}

	/**
	 * 当前的Fragment 转到后台,同时唤醒选中的fragment到前台
	 */
	@Override
	public void action(Object arg) {
		// If the fragment already current is selected again, it is first unselected and then
		// selected once more.
		AbsFragementBase fragment = (AbsFragementBase) arg;
		if (ThemeDetailFragmentActivity.currentFragment != null) {
			ThemeDetailFragmentActivity.currentFragment.onFragmentUnSelected();
		}
		ThemeDetailFragmentActivity.currentFragment = fragment;
		fragment.onFragmentSelected();
	}

	@Override
	public void actionBack(ActionResult res) {

	}

}
