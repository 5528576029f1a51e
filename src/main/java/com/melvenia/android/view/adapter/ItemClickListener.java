/*
 * Click handler bound to one position of a PluginListAdapter; it passes that plugin to the
 * adapter's callback with action code 3.
 */
package com.melvenia.android.view.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	
	final PluginListAdapter owner;
	final int position;
	ItemClickListener(final PluginListAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		// A null entry at the position is ignored.
		if (owner.plugins.get(position) != null) {
			owner.callback.viewAction(3, owner.plugins.get(position));
		}
	}
}
