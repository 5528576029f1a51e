/*
 * Forwards an avatar click to MainTabView's callback as a view action with the user view's id, a
 * null tag and a false flag.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.log.ViewActionParam;
import com.brinevik.tibet.R;

final class UserClickListener implements View.OnClickListener {
	final MainTabView owner;

	UserClickListener(MainTabView mainTabView) {
		super();
		this.owner = mainTabView;
	}

	@Override
	public final void onClick(View v) {
	    	
		this.owner.iCallBack.viewAction(R.id.user, ViewActionParam.getInstance(null, false));
	}
}
