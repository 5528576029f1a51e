/*
 * Action id 4194308, registered behind the login proxy on the download page, opens
 * ThemeDetailFragmentActivity for the MmsThemeBean carried in the parameter.
 */
package com.melvenia.android.controller.local;

import android.content.Intent;

import com.melvenia.android.controller.theme.ThemeDetailFragmentActivity;
import com.melvenia.android.model.bean.cartoon.MmsThemeBean;
import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.ViewActionParam;
import com.melvenia.tibet.code.TibetCategory;

/**
 * 跳转至主题详情
 * 
 */
final class ThemeJumpAction extends ActionJump {
	final LocalMyDownloadActivity activity;

	public ThemeJumpAction(final LocalMyDownloadActivity activity) {
		super(4194308);
		this.activity = activity;
	}

	@Override
	public final void action(final Object params) {
		// The parameter must be a ViewActionParam wrapping an MmsThemeBean; a null or different
		// value fails at these casts or at the field reads below.
		final ViewActionParam viewActionParam = (ViewActionParam) params;
		final MmsThemeBean themeBean = (MmsThemeBean) viewActionParam
				.getParam();
		final Intent intent = new Intent(activity.context,
				ThemeDetailFragmentActivity.class);
		// The extras use the same keys that LocalMyDownloadActivity reads. channelId is turned
		// into a string, and tibetChannelId is always TIBET_ZT whatever the bean holds.
		intent.putExtra("channelId",
				String.valueOf(themeBean.channelId));
		intent.putExtra("opusId", themeBean.opusId);
		intent.putExtra("opusName", themeBean.opusName);
		intent.putExtra("tibetChannelId", TibetCategory.TIBET_ZT.toString());
		// activity.context is the activity itself, so the detail screen is started from the
		// activity.
		activity.context.startActivity(intent);
	}

}
