/*
 * 底部推荐条的点击监听：按推荐条的链接类型打开外部网页，或者分发列表页动作，然后收起推荐条。
 */
package com.melvenia.android.controller.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvenia.log.ViewActionParam;
import com.brinevik.tibet.R;

final class BottomItemClickListener implements android.view.View.OnClickListener {
	final AbsTabActivity activity;

	public final void onClick(View v) {
		// linkType 为 2 时用 ACTION_VIEW 打开 wapUrl。wapUrl 为 null 或空串时什么也不做，推荐条也不会收起。
		if (activity.linkType == 2) {// wap
			if (activity.wapUrl != null && !"".equals(activity.wapUrl)) {
				Intent intent = new Intent("android.intent.action.VIEW", Uri
						.parse(activity.wapUrl));
				activity.context.startActivity(intent);
				activity.bottomHidden = true;
				activity.bottomLayout.setVisibility(View.GONE);
			}
		} else {// 列表页
			// 参数数组依次为标题和 id，交给以 R.id.bottom 注册的动作。没有注册时 viewAction 会忽略这次点击。
			String vp[] = { activity.activeTitle, activity.activeId };
			activity.viewAction(R.id.bottom, ViewActionParam.getInstance(vp,
					true));
			// 置为 true 后，后台轮播在本次休眠结束时停止。
			activity.bottomHidden = true;
			activity.bottomLayout.setVisibility(View.GONE);
		}
	}

	BottomItemClickListener(AbsTabActivity activity) {
		this.activity = activity;
	}
}
