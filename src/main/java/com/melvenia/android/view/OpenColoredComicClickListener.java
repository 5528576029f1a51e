/*
 * Opens ColoredComicDetailActivity for the MmsThemeBean stored as the clicked view's tag, passing
 * its opusId under the same key. Views without a tag are ignored; a tag of another type throws
 * ClassCastException.
 */
package com.melvenia.android.view;

import android.content.Intent;
import android.view.View;

import com.melvenia.android.controller.coloredcomic.ColoredComicDetailActivity;
import com.melvenia.android.model.bean.cartoon.MmsThemeBean;

final class OpenColoredComicClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	OpenColoredComicClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		MmsThemeBean localMmsThemeBean = (MmsThemeBean) v.getTag();
		if (localMmsThemeBean != null) {
			Intent localIntent = new Intent(this.owner.mContext,
					ColoredComicDetailActivity.class);
			localIntent.putExtra("opusId", localMmsThemeBean.opusId);
			this.owner.mContext.startActivity(localIntent);
		}
	}
}
