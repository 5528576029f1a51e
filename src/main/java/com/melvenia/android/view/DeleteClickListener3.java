/*
 * Opens a confirmation dialog when the delete button is tapped; confirming runs
 * DeleteConfirmListener, while the cancel button gets no listener.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.enums.PromptType;
import com.melvenia.app.view.ConfirmDialog;
import com.brinevik.tibet.R;

final class DeleteClickListener3
  implements View.OnClickListener
{
  final ThemeIntroduceView owner;

  DeleteClickListener3(ThemeIntroduceView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    DeleteConfirmListener deleteConfirm = new DeleteConfirmListener(this);
    // The dialog is stored on the owner so the confirm listener and the owner's clear() can
    // dismiss it; each tap replaces the previous reference.
    this.owner.deleteDialog = new ConfirmDialog(this.owner.mContext, PromptType.CONFIRM, this.owner.mContext.getString(R.string.dialog_delete_download_content), this.owner.mContext.getString(R.string.txt_btn_confirm), deleteConfirm, this.owner.mContext.getString(R.string.txt_btn_cancel), null);

    this.owner.deleteDialog.showDialog();
  }
}
