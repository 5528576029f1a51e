/*
 * 标题栏编辑按钮的监听：根据 pager 当前页的 fragment 切换编辑模式，并同步按钮文字。
 */
package com.melvenia.android.controller.base;

import android.view.View;
import android.widget.Button;

import com.melvenia.api.util.ToastUtils;
import com.brinevik.tibet.R;

final class EditClickListener implements View.OnClickListener {
	final AbsTabActivity activity;

	public final void onClick(View v) {
		// 用 pager 当前页的下标去取 fragments，所以要求两者下标一致。
		int pagerIndex = activity.viewPager.getCurrentItem();
		boolean isEditEnable = activity.fragments.get(pagerIndex)
				.isEditEnable();
		boolean isEditMode = activity.fragments.get(pagerIndex).getEditMode();
		// 已经处于编辑模式时，即使 isEditEnable 为假，也允许退出编辑。
		if (isEditEnable || isEditMode) {
			((Button) v).setText(isEditMode ? R.string.btn_mycollection_editor
					: R.string.cancle);
			activity.fragments.get(pagerIndex).setEditMode(!isEditMode);
		} else {
			ToastUtils.showShort(activity.context, "不可编辑");
		}
	}

	EditClickListener(AbsTabActivity activity) {
		this.activity = activity;
	}
}
