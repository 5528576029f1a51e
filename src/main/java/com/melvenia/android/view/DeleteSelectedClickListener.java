/*
 * Delete-button handler that collects the checked downloads into the owner's extraList. If at
 * least one is checked, it opens a confirmation dialog whose confirm button runs
 * DeleteConfirmClickListener. Otherwise it shows a short toast saying nothing is selected.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.Toast;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.api.enums.PromptType;
import com.brinevik.tibet.R;

import java.util.ArrayList;

class DeleteSelectedClickListener implements View.OnClickListener {
	final LocalDownloadView owner;
	DeleteSelectedClickListener(LocalDownloadView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {	
		// A new list is built on every click, so items collected by an earlier click are never
		// carried over.
		owner.extraList = new ArrayList<DownloadingListTableDto>();
		for (DownloadingListTableDto download : owner.downloadList) {
			if (download.isChecked) {
				owner.extraList.add(download);
			}
		}
		
		// With no checked items, no dialog is created and confirmDialog keeps whatever value it
		// already had.
		if (owner.extraList.size() > 0) {
			DeleteConfirmClickListener deleteListener = new DeleteConfirmClickListener(this);
			
			// The cancel button gets a null listener, and the confirm listener keeps a reference
			// to this handler so it can reach the owner.
			owner.confirmDialog = new ConfirmDialog(owner.mContext, PromptType.CONFIRM, owner.mContext.getString(R.string.dialog_delete_download_content), owner.mContext.getString(R.string.txt_btn_confirm), deleteListener, owner.mContext.getString(R.string.txt_btn_cancel), null);
			owner.confirmDialog.showDialog();
		} else {
			Toast.makeText(owner.mContext, "未选中任何项", Toast.LENGTH_SHORT).show();
		}
	}
}
