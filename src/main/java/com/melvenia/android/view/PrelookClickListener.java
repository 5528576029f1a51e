/*
 * Requests a preview of the typed message for the current opus. It hides the keyboard and shows a
 * prompt when the trimmed message is empty. Otherwise, if the static opusId is non-empty, it posts
 * message 20001 to the owner's handler, shows a toast and calls view action 3.
 */
package com.melvenia.android.view;

import android.os.Message;
import android.view.View;

import com.melvenia.android.controller.coloredcomic.ColoredComicDetailActivity;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.tibet.R;

final class PrelookClickListener implements View.OnClickListener {
	final SendComicView owner;
	PrelookClickListener(SendComicView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.inputMethodManager != null) {
			owner.inputMethodManager.hideSoftInputFromWindow(owner.previewButton.getWindowToken(), 0);
		}
		String body = owner.messageEdit.getText().toString().trim();
		// With an empty message or no opusId, no preview request is made.
		if (body == null || "".equals(body)) {
			ToastUtils.showShort(owner.mContext, owner.mContext.getResources().getString(R.string.please_input_message));
		} else if (ColoredComicDetailActivity.opusId != null && !"".equals(ColoredComicDetailActivity.opusId)) {
			Message msg = owner.handler.obtainMessage();
			msg.what = 20001;
			owner.handler.sendMessage(msg);
			ToastUtils.showShort(owner.mContext, owner.mContext.getResources().getString(R.string.now_prelook));
			// Passes the opus id and the trimmed body, in that order.
			owner.iCallBack.viewAction(3,
					new String[]{ColoredComicDetailActivity.opusId, body});
		}
	}
}
