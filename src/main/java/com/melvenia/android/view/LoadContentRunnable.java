/*
 * Background task that passes the captured info and opus id to updateCartoonInfo. All values are
 * fixed at construction, so later changes on the owner are not seen. position must be a decimal
 * integer string, or Integer.valueOf throws NumberFormatException.
 */
package com.melvenia.android.view;

import com.melvenia.android.model.bean.cartoon.CartoonBaseInfo;
import com.melvenia.android.model.service.CartoonModelImpl;

final class LoadContentRunnable implements Runnable {
	final OpusDetailView owner;
	final CartoonModelImpl loader;
	final CartoonBaseInfo info;
	final String position;
	final String opusId;

	LoadContentRunnable(OpusDetailView owner, CartoonModelImpl loader,
			CartoonBaseInfo info, String position, String opusId) {
		this.owner = owner;
		this.loader = loader;
		this.info = info;
		this.position = position;
		this.opusId = opusId;
	}

	@Override
	public final void run() {
		this.loader.updateCartoonInfo(this.info, Integer.valueOf(this.position)
				.intValue(), this.opusId);
	}
}
