/*
 * Acts on messages for the download screen by their what code. Code 1 starts offline playback of a
 * HistoryOpusInfoTableDto in msg.obj, and code 2 plays only after the user confirms a purchase
 * dialog. Code 3 shows a toast from the Bundle's "msg" string. Whatever the code, it then clears
 * the activity's busy flag, which OpusDetailJumpAction sets and checks before acting.
 */
package com.melvenia.android.controller.local;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.business.download.PluginPlayRequest;
import com.melvenia.common.state.NetworkState;
import com.melvenia.api.enums.PromptType;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.tibet.R;

final class DownloadMessageHandler extends Handler {

    final LocalMyDownloadActivity activity;

    DownloadMessageHandler(LocalMyDownloadActivity localMyDownloadActivity) {
	this.activity = localMyDownloadActivity;
    }

    public final void handleMessage(Message msg) {
	switch (msg.what) {
	case 1:
	    // play the downloaded item offline
	    HistoryOpusInfoTableDto historyOpusInfoTableDto = null;
	    // msg.obj must be a HistoryOpusInfoTableDto, otherwise this throws ClassCastException and
	    // the busy flag below is not cleared.
	    historyOpusInfoTableDto = (HistoryOpusInfoTableDto) msg.obj;
	    new PluginPlayRequest(this.activity.context, NetworkState.hasLoginState(),
		    historyOpusInfoTableDto.channelId, historyOpusInfoTableDto.opusId,
		    historyOpusInfoTableDto.opusName, historyOpusInfoTableDto.opusUrl,
		    historyOpusInfoTableDto.opusWapUrl, historyOpusInfoTableDto.lastContentName, 0,
		    historyOpusInfoTableDto.contentId, historyOpusInfoTableDto.contentName,
		    historyOpusInfoTableDto.nextContentId, historyOpusInfoTableDto.current,
		    historyOpusInfoTableDto.quality, historyOpusInfoTableDto.pluginType, com.melvenia.api.enums.NetworkState.OFFLINE,
		    historyOpusInfoTableDto.indexId, historyOpusInfoTableDto.url, this.activity, this.activity);
	    break;
	case 2:
	    // ask the user to confirm the purchase before playing
	    this.activity.confirmDialog = new ConfirmDialog(this.activity.context, PromptType.NOTIFICATION, "\u60a8\u4f7f\u7528\u7684\u8d26\u53f7\u672a\u8d2d\u4e70\u8be5\u8bdd\u4f5c\u54c1\uff0c\u65e0\u6cd5\u8fdb\u884c\u89c2\u770b\uff0c\u786e\u8ba4\u8fdb\u884c\u8d2d\u4e70\u89c2\u770b\uff1f",
		    this.activity.context.getString(R.string.txt_btn_confirm), new PurchaseConfirmListener(this, msg),
		    this.activity.context.getString(R.string.txt_btn_cancel), null);
	    // The dialog is kept on the activity so PurchaseConfirmListener can dismiss it. That
	    // listener holds this message to replay the same playback, and cancel gets no listener.
	    this.activity.confirmDialog.showDialog();
	    break;

	case 3:
		// getData lazily creates an empty Bundle if none was set, so it does not return null. A
		// missing "msg" key gives the toast a null string.
		Bundle data = msg.getData();
		ToastUtils.showShort(this.activity.context, data.getString("msg"));

	    break;

	}
	// Runs for every code, unknown ones included, so any message handled here releases the busy
	// guard.
	this.activity.busy = false;
    }
};
