/*
 * Sends the tapped plugin's info to the callback as view action 2. Taps that arrive while plugins
 * is null are ignored.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.melvenia.android.model.bean.plugin.PluginInfo;

final class PluginItemClickListener implements AdapterView.OnItemClickListener{

	/** 外部类 **/
	final PluginManagerView owner;
	
	PluginItemClickListener(PluginManagerView pluginManagerView) {
		this.owner = pluginManagerView;
	}

	public final void onItemClick(AdapterView<?> parent, View v,
			int pos, long id) {
		PluginInfo info = null;
		if (owner.plugins != null) {
			// pos indexes plugins directly, so the list rows must map one to one, in order, onto
			// that list.
			info = owner.plugins.get(pos);
			owner.iCallBack.viewAction(2, info);
		}

	}

}
