/*
 * Forwards a search button click to MainTabView's callback as a view action with the search view's
 * id, a null tag and a true flag.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.log.ViewActionParam;
import com.brinevik.tibet.R;

final class SearchClickListener implements View.OnClickListener {
	final MainTabView owner;

	SearchClickListener(MainTabView mainTabView) {
		super();
		this.owner = mainTabView;
	}

	@Override
	public final void onClick(View v) {
		this.owner.iCallBack.viewAction(R.id.search, ViewActionParam.getInstance(null, true));
	}
}
