/*
 * Edit-button handler that switches the download view between single and multi selection. It turns
 * pull-to-refresh off in multi mode and back on in single mode, then redraws through
 * refreshEditMode.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.app.view.ScrollViewPullRefresh;
import com.melvenia.api.enums.SelectMode;

class ModeToggleClickListener implements View.OnClickListener {
	final LocalDownloadView owner;
	ModeToggleClickListener(LocalDownloadView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {				
		if (owner.editMode.equals(SelectMode.SINGLE)) {
			owner.editMode = SelectMode.MULTI;
			// isRefresh is a static field, so the setting applies to ScrollViewPullRefresh as a
			// whole, not only to this screen.
			ScrollViewPullRefresh.isRefresh = false;
		} else {
			owner.editMode = SelectMode.SINGLE;
			ScrollViewPullRefresh.isRefresh = true;
		}	
		
		owner.refreshEditMode();
	}
}
