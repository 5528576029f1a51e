/*
 * Handles a tap on a plugin row: an installed, up-to-date plugin goes to the system uninstaller,
 * and anything else is downloaded.
 */
package com.melvenia.android.controller.setting;

import android.content.Intent;
import android.net.Uri;

import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.app.activity.ActionJump;
import com.melvenia.business.download.PluginDownloader;

final class PluginItemAction extends ActionJump<Object, Object> {
	final PluginManagerActivity activity;

	public PluginItemAction(PluginManagerActivity activity) {
		super(3);
		this.activity = activity;
	}

	@Override
	public final void action(final Object param) {
		PluginInfo pi = (PluginInfo) param;
		// A null param is ignored.
		if (pi != null) {
			String packageName = pi.packageName;
			// An installed plugin that needs an update falls to the download branch, as does one
			// that is not installed.
			if (pi.isInstalled && !pi.isNeedUpdate) {
				// A package: URI with ACTION_DELETE asks the system to uninstall that package.
				Uri packageUri = Uri.fromParts("package", packageName, null);
				Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
				activity.startActivity(uninstallIntent);

			} else {
				PluginDownloader mDownLoader = new PluginDownloader(activity);
				// Types 2 and 4 are downloaded by type alone; other types use the item's download
				// URL.
				if(pi.type==2 || pi.type==4){
					mDownLoader.startDownloadByType(pi.type);
				}else{
					mDownLoader.startDownload(pi.downloadurl, null);
				}

			}
		}
	}

}
