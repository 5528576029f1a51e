package com.melvenia.android.view;

import android.view.View;

/**
 * Confirm button of the purchase dialog: dismisses the dialog and then orders the current item.
 */
final class PurchaseConfirmListener implements View.OnClickListener {

    /** The handler. */
    private final PurchasePromptHandler handler;

    /**
     * Instantiates a new purchase confirm listener.
     *
     * @param handler the handler
     */
    PurchaseConfirmListener(final PurchasePromptHandler handler) {
        this.handler = handler;
    }

    public void onClick(final View v) {
        // Relies on the handler having stored pluginDialog on the owner before the dialog was
        // shown.
        handler.owner.pluginDialog.dismissDialog();
        OpusDetailView.openDownloadedItemFor(handler.owner, handler.owner.currentItem);
    }
}
