/*
 * Confirm button of the delete dialog: it closes the dialog, then runs action 3 with the stored
 * {channelId, opusId} array.
 */
package com.melvenia.android.controller.local;

import android.view.View;

/**
 * 删除确认按钮
 */
final class DeleteClickListener implements View.OnClickListener {
	final LocalFragment fragment;
	final String[] fragmentIds;
	
	DeleteClickListener(LocalFragment fragment, String[] fragmentIds) {
		this.fragment = fragment;
		this.fragmentIds = fragmentIds;
	}
	
	@Override
	public void onClick(View v) {
		fragment.confirmDialog.dismissDialog();
		fragment.viewAction(3, fragmentIds);
	}

}
