/*
 * Runnable that calls getPackageMode on its PurchaseService, refreshing Counter.value on a
 * background thread after an order change.
 */
package com.melvenia.android.model.service;

final class RefreshPackageModeAfterSubscribe implements Runnable {
	
	final PurchaseService outerService;
	
	RefreshPackageModeAfterSubscribe(PurchaseService outerService) {
		this.outerService=outerService;
	}

	@Override
	public final void run(){
		outerService.getPackageMode();
	}
	
}
