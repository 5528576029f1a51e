/*
 * Handles the confirm button of the delete-theme dialog: it closes the fragment's confirm dialog
 * and then dispatches view action 17 with the theme id it captured when it was built.
 */
package com.melvenia.android.controller.local;

import android.view.View;

final class DeleteThemeClickListener
    implements View.OnClickListener
{
    DeleteThemeClickListener(LocalThemeFragment localthemefragment, String s)
    {
        fragment = localthemefragment;
        opusId = s;
    }

    final LocalThemeFragment fragment;
    final String opusId;

    @Override
    public void onClick(View v)
    {
        fragment.confirmDialog.dismissDialog();
        // Action 17 is the id that ThemeLogRequestAction is built with, so the theme id arrives
        // there as its String argument.
        fragment.viewAction(17, opusId);
    }
}
