/*
 * Starts a download-list screen as action 9. It picks the QBOOK variant when params[0] is the
 * QBOOK channel id and the general one otherwise, including when params is null.
 */
package com.melvenia.android.controller.local;

import android.content.Intent;

import com.melvenia.android.view.HistoryOpusView;
import com.melvenia.app.activity.ActionJump;
import com.melvenia.api.ChannelCategory;

 final class OpenDownloadAction extends ActionJump {
	final LocalFragment fragment;
	
	public OpenDownloadAction(LocalFragment fragment) {
		super(9);
		this.fragment = fragment;
	}

	@Override
	public void action(Object data) {
		
		String[] params =  (String[]) data;
		Intent intent = new Intent();
		if (params != null && String.valueOf(ChannelCategory.QBOOK.getId()).equals(params[0])) {
			intent.setClass(fragment.mContext, LocalQbookMyDownloadActivity.class);
		} else {
			intent.setClass(fragment.mContext, LocalMyDownloadActivity.class);
		}
		// The selected opus is stored in the fragment's currentOpus and attached as an extra when
		// the adapter returns one.
		fragment.currentOpus = ((HistoryOpusView)fragment.baseView).adapter.getOpus(HistoryOpusView.currentViewMode);
		if (fragment.currentOpus != null) {
			intent.putExtra("historyOpusInfoTableDto", fragment.currentOpus);
		}
		
		// Id, name and URL extras are added only when all four entries used are non-null; the
		// activity still starts without them.
		if (params != null && params[0] != null && params[1] != null && params[2] != null && params[6] != null) {
			intent.putExtra("channelId", params[0]);
			intent.putExtra("opusId", params[1]);
			intent.putExtra("opusName", params[2]);
			intent.putExtra("opusUrl", params[6]);
			intent.putExtra("tibetChannelId", fragment.tibetMode);
		}
			
		fragment.startActivity(intent);
	}
	

}
