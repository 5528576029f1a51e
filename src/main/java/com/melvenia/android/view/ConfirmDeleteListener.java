/*
 * Runs when the delete confirmation is accepted: it hands the whole work list to the owner's
 * callback, with the checked flags marking what to delete, then closes the shared static dialog.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

final class ConfirmDeleteListener implements View.OnClickListener {
    final MyBookmarkView owner;

    ConfirmDeleteListener(MyBookmarkView myBookmarkView) {
        this.owner = myBookmarkView;
    }

    @Override
    public final void onClick(View view) {
        this.owner.iCallBack.viewAction(R.id.btn_del, this.owner.opusItems);
        if (MyBookmarkView.deleteDialog != null) {
            MyBookmarkView.deleteDialog.dismissDialog();
        }
    }
}
