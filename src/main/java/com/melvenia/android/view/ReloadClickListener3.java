/*
 * Handles the retry tap on the plugin manager. It swaps the reload layout for the progress overlay
 * and asks the callback for action 1, the action whose response fills the plugin list.
 */
package com.melvenia.android.view;

import android.view.View;

final class ReloadClickListener3 implements View.OnClickListener{

	/** 外部类 **/
	final PluginManagerView owner;
	
	ReloadClickListener3(PluginManagerView pluginManagerView) {
		this.owner = pluginManagerView;
	}

	public final void onClick(View v) {
		owner.progressLayout.setVisibility(View.VISIBLE);
		owner.reloadLayout.setVisibility(View.GONE);
		owner.iCallBack.viewAction(
				1, null);
	}

}
