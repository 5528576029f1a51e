/*
 * Handles the confirm button of the theme install prompt: it dismisses LocalThemeView's
 * confirmDialog, then sends action 16 with the theme at the stored position.
 */
package com.melvenia.android.view;

import android.view.View;

final class ConfirmInstallClickListener implements View.OnClickListener {
    final ThemeItemClickListener2 itemListener;
    final int position;

    ConfirmInstallClickListener(ThemeItemClickListener2 itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.itemListener.owner.confirmDialog.dismissDialog();
        // The position is looked up in themes when the button is clicked, so it must still be in
        // range if the list was reloaded while the dialog was open.
        this.itemListener.owner.iCallBack.viewAction(16, this.itemListener.owner.themes.get(this.position));
    }
}
