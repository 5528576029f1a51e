/*
 * Handles the top bar's button. It dismisses the popup and, when isSignatureChanged still reports
 * true for the activity type, stores the app's version name in SharedPreferences; it then empties
 * BitmapCache.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.melvenia.api.util.PackageUtils;
import com.melvenia.app.CmdmApplication;
import com.brinevik.framwork.imagecache.BitmapCache;
import com.brinevik.framwork.util.AppUtil;

final class TopButtonClickListener implements View.OnClickListener {
	final MainTopBar owner;

	TopButtonClickListener(MainTopBar mainTopBar) {
		super();
		this.owner = mainTopBar;
	}

	@Override
	public final void onClick(View v) {
		if (null != this.owner.popupWindow) {
			this.owner.popupWindow.dismiss();
			// Nulling the field makes later hide and showAt calls skip this popup.
			this.owner.popupWindow = null;
		}
		
		// Remember the app version under this activity's key
		if (null != this.owner.activityInfo && AppUtil.isSignatureChanged(this.owner.activityInfo.model.toString())) {
			String sessionId = this.owner.activityInfo.model.toString();
			String packageName = this.owner.context.getPackageName();
			String versionName = PackageUtils.getPackageVersion(this.owner.context, packageName);
			// The activity type's string names both the preferences file and the key; commit
			// writes synchronously.
			SharedPreferences.Editor signatureEditor = CmdmApplication.getInstance().getSharedPreferences(sessionId, Context.MODE_PRIVATE).edit();
			signatureEditor.putString(sessionId, versionName);
			signatureEditor.commit();
		}
		
		// Releases the background bitmap that showAt cached.
		BitmapCache.clearCache();
		System.gc();
	}
}
