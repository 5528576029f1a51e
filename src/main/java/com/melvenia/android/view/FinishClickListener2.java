/*
 * Handles the back button on the plugin manager screen by finishing the activity that owns the
 * view.
 */
package com.melvenia.android.view;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener{

	/** 外部类 **/
	final PluginManagerView owner;
	
	FinishClickListener2(PluginManagerView pluginManagerView) {
		this.owner = pluginManagerView;
	}

	public final void onClick(View v) {
		owner.activity.finish();
	}

}
