/*
 * Handles the confirm button of the purchase dialog. It dismisses the dialog stored on the
 * activity, then starts offline playback with the same HistoryOpusInfoTableDto and arguments as
 * DownloadMessageHandler's direct play case.
 */
package com.melvenia.android.controller.local;

import android.os.Message;
import android.view.View;

import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.business.download.PluginPlayRequest;
import com.melvenia.common.state.NetworkState;

final class PurchaseConfirmListener implements android.view.View.OnClickListener {

    final DownloadMessageHandler handler;
    final Message m;

    PurchaseConfirmListener(DownloadMessageHandler downloadMessageHandler, Message msg) {
	this.handler = downloadMessageHandler;
	this.m = msg;
    }

    public final void onClick(View paramView) {
	 this.handler.activity.confirmDialog.dismissDialog();
	 // m.obj is read when the button is clicked, not when the listener was built, so the message
	 // must still hold the history entry at that point.
	 HistoryOpusInfoTableDto histdata = (HistoryOpusInfoTableDto) m.obj;
	 new PluginPlayRequest(this.handler.activity.context, NetworkState.hasLoginState(),
		histdata.channelId, histdata.opusId,
		histdata.opusName, histdata.opusUrl,
		histdata.opusWapUrl, histdata.lastContentName, 0,
		histdata.contentId, histdata.contentName,
		histdata.nextContentId, histdata.current,
		histdata.quality, histdata.pluginType, com.melvenia.api.enums.NetworkState.OFFLINE,
		histdata.indexId, histdata.url, this.handler.activity, this.handler.activity);
    }
}
