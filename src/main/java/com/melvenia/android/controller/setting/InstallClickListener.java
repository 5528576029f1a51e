/*
 * Install callback for the plugin dialog that downloads the plugin captured at construction.
 */
package com.melvenia.android.controller.setting;

import android.content.Context;

import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.app.iface.IPluginDialog;
import com.melvenia.business.download.PluginDownloader;

final class InstallClickListener implements IPluginDialog {

	final PluginManagerActivity activity;
	final Context context;
	final PluginInfo info;
	InstallClickListener(PluginManagerActivity activity, Context context, PluginInfo info) {
		this.activity = activity;
		this.context = context;
		this.info = info;
	}

	@Override
	public final void OnClickListener(String packageName, String updateURL) {
		PluginDownloader mDownLoader = new PluginDownloader(context);
		// Types 2 and 4 are downloaded by type alone; any other type uses info.downloadurl, with
		// null as the second argument.
		if(info.type==2 || info.type==4){
			mDownLoader.startDownloadByType(info.type);
		}else{
			mDownLoader.startDownload(info.downloadurl, null);
		}
	}

}
