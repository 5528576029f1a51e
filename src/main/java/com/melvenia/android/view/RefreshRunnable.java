/*
 * Runnable that refreshes the owner's downloads, then asks the callback to reload with the channel
 * id, book opus id and source tag, in that order.
 */
package com.melvenia.android.view;

class RefreshRunnable implements Runnable {
	final LocalDownloadView owner;
	RefreshRunnable(LocalDownloadView parent) {
		owner = parent;
	}
	@Override
	public void run() {
		owner.refreshDownloads();
		owner.iCallBack.viewAction(-10000, new String[]{owner.channelId, owner.bookOpusId, owner.sourceTag});
	}
}
