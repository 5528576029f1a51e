/*
 * IgnoreListener for the detail view: when notified it stores activity state 2 and sends action
 * 10000 with a true flag.
 */
package com.melvenia.android.view;

import com.melvenia.business.download.IgnoreListener;
import com.melvenia.log.ViewActionParam;

final class OrderStatusListener implements IgnoreListener {
	final OpusDetailView owner;

	OrderStatusListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onIgnored() {
		this.owner.activity.state = 2;
		this.owner.iCallBack.viewAction(10000, ViewActionParam.getInstance(
				null, true));
	}
}
