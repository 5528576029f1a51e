/*
 * Handles a confirmed delete by removing the download through the owner's controller, clearing the
 * record and redrawing the download views, then closes the dialog.
 */
package com.melvenia.android.view;

import android.view.View;

final class DeleteConfirmListener
  implements View.OnClickListener
{
	final DeleteClickListener3 owner;

	DeleteConfirmListener(final DeleteClickListener3 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v)
	{
		if (owner.owner.themeActivity.detailInfo.dltd != null)
		{
			owner.owner.downloadManager.deleteDownload(owner.owner.themeActivity.detailInfo.dltd);
			// Clearing the record first makes refreshDownloadState hide the download panel.
			owner.owner.themeActivity.detailInfo.dltd = null;
			owner.owner.refreshDownloadState();
			owner.owner.refreshDownload();
			owner.owner.downloadView.setEnabled(true);
		}
		if (owner.owner.deleteDialog != null){
			owner.owner.deleteDialog.dismissDialog();
		}
	}
}
