/*
 * Runnable that stores cartoon info, a page number string and an extra string, then passes them to
 * the cartoon model's updateCartoonInfo when run.
 */
package com.melvenia.android.view;

import com.melvenia.android.model.bean.cartoon.CartoonBaseInfo;
import com.melvenia.android.model.service.CartoonModelImpl;

class CartoonLoadRunnable implements Runnable {
	final LocalDownloadView owner;
	final CartoonModelImpl loader;
	final CartoonBaseInfo info;
	final String pageNumber;
	final String extra;
	CartoonLoadRunnable(LocalDownloadView parent, CartoonModelImpl loader, CartoonBaseInfo info, String pageNumber, String extra) {
		this.owner = parent;
		this.loader = loader;
		this.info = info;
		this.pageNumber = pageNumber;
		this.extra = extra;
	}
	@Override
	public void run() {
		// The page number is parsed with Integer.valueOf, so "12" becomes 12, while a null or
		// non-numeric string throws NumberFormatException inside run.
		loader.updateCartoonInfo(info, Integer.valueOf(pageNumber).intValue(), extra);
	}
}
