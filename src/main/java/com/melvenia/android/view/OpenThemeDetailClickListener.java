/*
 * Opens ThemeDetailFragmentActivity for the MmsThemeBean tagged on the clicked view, passing its
 * channel, opus id and name; untagged views do nothing.
 */
package com.melvenia.android.view;

import android.content.Intent;
import android.view.View;

import com.melvenia.android.controller.theme.ThemeDetailFragmentActivity;
import com.melvenia.android.model.bean.cartoon.MmsThemeBean;
import com.melvenia.tibet.code.TibetCategory;

final class OpenThemeDetailClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	OpenThemeDetailClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		MmsThemeBean localMmsThemeBean = (MmsThemeBean) v.getTag();
		if (localMmsThemeBean != null) {
			Intent localIntent = new Intent(this.owner.mContext,
					ThemeDetailFragmentActivity.class);
			// channelId goes through String.valueOf so the extra is always a string, and
			// tibetChannelId is always the string form of TIBET_ZT.
			localIntent.putExtra("channelId",
					String.valueOf(localMmsThemeBean.channelId));
			localIntent.putExtra("opusId", localMmsThemeBean.opusId);
			localIntent.putExtra("opusName", localMmsThemeBean.opusName);
			localIntent.putExtra("tibetChannelId", TibetCategory.TIBET_ZT
					.toString());
			this.owner.mContext.startActivity(localIntent);
		}
	}
}
