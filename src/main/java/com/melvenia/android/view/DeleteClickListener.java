/*
 * Handles the delete button on the bookmark screen. With no data it shows a toast, and with no
 * checked bookmark it asks for a selection. Otherwise it opens a confirm dialog whose confirm
 * button runs ConfirmDeleteListener.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.enums.PromptType;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.view.ConfirmDialog;
import com.brinevik.tibet.R;

final class DeleteClickListener implements View.OnClickListener {
    final MyBookmarkView owner;

    DeleteClickListener(MyBookmarkView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.opusItems == null || this.owner.opusItems.size() == 0) {
            ToastUtils.showShort(this.owner.mContext, "没有数据");
            return;
        }
        int checkCount = owner.countChecked();
        if (checkCount > 0) {
            View.OnClickListener confirmListener = new ConfirmDeleteListener(this.owner);
            // The dialog is a static field shared with MyBookmarkView, so an earlier dialog is
            // dismissed before the reference is replaced.
            if (MyBookmarkView.deleteDialog != null) {
                MyBookmarkView.deleteDialog.dismissDialog();
            }
            // The cancel button gets a null listener.
            MyBookmarkView.deleteDialog = new ConfirmDialog(this.owner.mContext, PromptType.CONFIRM, "确定要删除选中的书签?", this.owner.getResources().getString(R.string.txt_btn_confirm), confirmListener, this.owner.getResources().getString(R.string.txt_btn_cancel), null);
            MyBookmarkView.deleteDialog.showDialog();
        } else {
            ToastUtils.showShort(this.owner.mContext, "请至少选择一条书签");
        }
    }
}
