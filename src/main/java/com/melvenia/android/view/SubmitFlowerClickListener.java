package com.melvenia.android.view;

import android.view.View;
import android.widget.Toast;

/**
 * Submits a flower once allowClick allows it, and disables the button so the same submission
 * is not sent twice.
 */
final class SubmitFlowerClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	SubmitFlowerClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (OpusDetailView.allowClick(this.owner)) {
			Toast.makeText(this.owner.mContext, "\u63d0\u4ea4\u9c9c\u82b1\u4e2d...", Toast.LENGTH_SHORT)
					.show();
			this.owner.flowerButton.setEnabled(false);
			this.owner.iCallBack.viewAction(-1048579,
					this.owner.buildOpusParams("1"));
		}
	}
}
