/*
 * 枚举出四个分类 tab 的选中动作，id 为 1 到 4，每个都带日志注解，在 BaseTabActivity 中注册。执行时先通知当前页上次选中的 fragment 取消选中，再通知新
 * fragment 被选中，最后把它写入 BaseTabActivity 的静态 currentFragment 和 fragmentMap。
 */
package com.melvenia.android.controller.base;

import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogActionEnum;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

@OperatorLogActionEnum()
public enum FragmentSelectAction implements Action {

	// 分类类型
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	FragementOneSelectAction(1), @LogMoveAction(FirstPage = LogChannelFirstEnum.NEW, moveAction = LogMoveActionEnum.View)
	FragementTwoSelectAction(2),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.RANK, moveAction = LogMoveActionEnum.View)
	FragementThreeSelectAction(3), @LogMoveAction(FirstPage = LogChannelFirstEnum.CATEGORY, moveAction = LogMoveActionEnum.View)
	FragementFourSelectAction(4);

	/**
	 * 动作ID
	 */
	private int actionId;

	@Override
	public final void action(Object t) {
		AbsFragementBase currentFragment = (AbsFragementBase) t;
		if (BaseTabActivity.currentActivity != null
				&& BaseTabActivity.fragmentMap != null
				&& BaseTabActivity.fragmentMap
						.get(BaseTabActivity.currentActivity.getClass()) != null) {
			// 按当前页的 Class 从表中找到上一次选中的 fragment，并通知它取消选中。同一个 fragment 被再次选中时，会先收到取消选中，再收到选中。
			BaseTabActivity.fragmentMap.get(
					BaseTabActivity.currentActivity.getClass())
					.onFragmentUnSelected();
		}
		// 参数为 null 时只取消旧的选中，之后表里记的是 null。
		if (currentFragment != null) {
			currentFragment.onFragmentSelected();
		}
		BaseTabActivity.currentFragment = currentFragment;
		if (BaseTabActivity.currentActivity != null
				&& BaseTabActivity.fragmentMap != null) {
			// 没有当前页时不记录，但静态 currentFragment 照样会被更新。
			BaseTabActivity.fragmentMap.put(
					BaseTabActivity.currentActivity.getClass(),
					BaseTabActivity.currentFragment);
		}
	}

	@Override
	public final void actionBack(ActionResult acRes) {
	}

	private FragmentSelectAction(int actionId) {
		this.actionId = actionId;
	}

	@Override
	public final int getActionId() {
		return actionId;
	}
}
