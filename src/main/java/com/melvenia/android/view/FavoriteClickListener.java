/*
 * Handles the favorite button. If no user is logged in, it stores favorite_view as the owner's
 * pending action and raises view action -1179653 with an empty param. If a user is logged in, it
 * sends view action -1048577 carrying the opus base info.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.common.state.NetworkState;
import com.melvenia.log.ViewActionParam;
import com.brinevik.tibet.R;

final class FavoriteClickListener implements View.OnClickListener{

	/** 外部类 **/
	final OpusDetailView owner;
	
	FavoriteClickListener(OpusDetailView opusDetailView) {
		this.owner = opusDetailView;
	}

	public final void onClick(View v) {
		if (!NetworkState
				.isLoggedIn()) {
			owner.pendingAction = R.id.favorite_view;
			owner.iCallBack.viewAction(
					-1179653,
					ViewActionParam.getInstance(null,
							false));
		} else {
			owner.iCallBack.viewAction(
					-1048577,
					ViewActionParam.getInstance(owner.opusBaseInfo, false));
		}
	}

}
