/*
 * Background task that saves the owner's base info through the cartoon model; channelId is parsed
 * when it runs, so a non-numeric value throws NumberFormatException there.
 */
package com.melvenia.android.view;

import com.melvenia.android.model.service.CartoonModelImpl;

final class ChapterLoadRunnable implements Runnable {
	final OpusDetailView owner;
	final CartoonModelImpl loader;

	ChapterLoadRunnable(OpusDetailView owner, CartoonModelImpl loader) {
		this.owner = owner;
		this.loader = loader;
	}

	@Override
	public final void run() {
		this.loader.saveCartoonInfo(this.owner.baseInfo,
				Integer.valueOf(this.owner.channelId).intValue(),
				this.owner.opusId);
	}
}
