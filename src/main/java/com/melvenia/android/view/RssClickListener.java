/*
 * Handles the rss_view button, mirroring the favorite handler. If no user is logged in, it stores
 * rss_view as the pending action and raises -1179653. Otherwise it sends -1048578 with the opus
 * base info.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.common.state.NetworkState;
import com.melvenia.log.ViewActionParam;
import com.brinevik.tibet.R;

final class RssClickListener implements View.OnClickListener{

	/** 外部类 **/
	final OpusDetailView owner ; 
	RssClickListener(OpusDetailView opusDetailView) {
		this.owner = opusDetailView;
	}

	public final void onClick(View v) {
		if (!NetworkState
				.isLoggedIn()) {
			owner.pendingAction = R.id.rss_view;
			owner.iCallBack.viewAction(
					-1179653,
					ViewActionParam.getInstance(null, false));
		} else {
			owner.iCallBack.viewAction(
					-1048578,
					ViewActionParam.getInstance(owner.opusBaseInfo, false));
		}
	}

}
