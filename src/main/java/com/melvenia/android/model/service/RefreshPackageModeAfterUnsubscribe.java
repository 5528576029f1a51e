/*
 * Runnable queued by cancelOrder on success; it calls getPackageMode so that Counter.value is
 * refreshed off the caller's thread.
 */
package com.melvenia.android.model.service;

final class RefreshPackageModeAfterUnsubscribe implements Runnable {
	
	final PurchaseService outerService;
	
	RefreshPackageModeAfterUnsubscribe(PurchaseService outerService) {
		this.outerService=outerService;
	}

	@Override
	public final void run(){
		outerService.getPackageMode();
	}
	
}
