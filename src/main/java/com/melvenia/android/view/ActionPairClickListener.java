/*
 * Click handler that toggles the favorite view's edit state, then recounts the selection so the
 * count reflects the new state.
 */
package com.melvenia.android.view;

import android.view.View;

class ActionPairClickListener implements View.OnClickListener {
	final BaseFavoriteView target;
	ActionPairClickListener(BaseFavoriteView parent) {
		target = parent;
	}
	public void onClick(View v) {
		target.toggleEdit();
		target.updateSelectedCount();
	}
}
