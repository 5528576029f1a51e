/*
 * Reads owner.catalogueItems when run, not when constructed. So the list sent with action -1179652
 * is whatever that field holds at that moment.
 */
package com.melvenia.android.view;

/** 
 * 将目录列表回传给控制层
 */
final class RefreshCatalogueRunnable implements Runnable{

	final OpusDetailView owner;

	RefreshCatalogueRunnable(OpusDetailView opusDetailView) {
		this.owner = opusDetailView;
	}

	public final void run() {
		owner.iCallBack.viewAction(
				-1179652,
				owner.catalogueItems);
	}
	
}
