/*
 * tab 翻页监听：先按新页分类节点的 actionId 分发动作，再把选中状态从上一页移到新页，最后在标题栏可见时，按新页的编辑状态刷新编辑按钮文字。
 */
package com.melvenia.android.controller.base;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brinevik.tibet.R;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final AbsTabActivity activity;

	public final void onPageScrollStateChanged(int arg0) {
	}

	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	public final void onPageSelected(int position) {
		// 节点的 actionId 没有注册过时，这次分发会被 viewAction 忽略，后面的选中流程照常进行。
		activity.viewAction(
				activity.firstNodeList.get(position).getActionId(), null);
		if (activity.currentIndex != -1) {
			activity.fragments.get(activity.currentIndex)
					.onFragmentUnSelected();
		}
		// fragment 还没 resume 时，这里会转入每 100 ms 一次的重试，直到它就绪。
		activity.selectFragment(position);
		activity.currentIndex = position;

		// 只有 getTitleText 非空时，onCreate 才会显示标题栏并取得 editButton。这里据此判断能否更新按钮。
		if (activity.titleLayout.getVisibility() == View.VISIBLE) {
			boolean isEditMode = activity.fragments.get(position)
					.getEditMode();
			activity.editButton
					.setText(isEditMode ? R.string.cancle
							: R.string.btn_mycollection_editor);
		}
	}

	TabPageChangeListener(AbsTabActivity activity) {
		this.activity = activity;
	}
}
