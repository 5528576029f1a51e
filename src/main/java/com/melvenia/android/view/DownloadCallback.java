/*
 * An ignore callback that DownloadClickListener attaches only when no user is logged in. It
 * reaches the detail view through that listener's owner. When the play request is ignored, it sets
 * the activity state to 2 and then reports view action 10000 with a param built from null and
 * true.
 */
package com.melvenia.android.view;

import com.melvenia.business.download.IgnoreListener;
import com.melvenia.log.ViewActionParam;

final class DownloadCallback implements IgnoreListener{

	/** 外部类 **/
	final DownloadClickListener owner;
	
	DownloadCallback(DownloadClickListener downloadClickListener) {
		super();
		this.owner = downloadClickListener;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melvenia.business.download.IgnoreListener#onIgnored()
	 */
	public final void onIgnored() {
		owner.owner.activity.state = 2;
		owner.owner.iCallBack.viewAction(
				10000, ViewActionParam
						.getInstance(null, true));
	}

}
