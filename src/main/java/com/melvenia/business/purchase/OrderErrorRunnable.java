/*
 * Takes a failed order's message and, in order, optionally toasts it, closes the progress dialog
 * and reports error code 3 to the PurchaseFlow's callback.
 */
package com.melvenia.business.purchase;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.util.ProgressDialogHelp;

/**
 * Reports a failed order submit to the flow's listener on the UI thread, since submitOrder runs on
 * the pool and the listener shows toasts and updates views.
 */
final class OrderErrorRunnable implements Runnable {
    final PurchaseFlow flow;
    final String message;
    // The no-answer failure also toasts the message itself.
    final boolean toast;

    OrderErrorRunnable(PurchaseFlow flow, String message, boolean toast) {
        this.flow = flow;
        this.message = message;
        this.toast = toast;
    }

    @Override
    public final void run() {
        if (toast) {
            ToastUtils.showShort(CmdmApplication.getInstance().getCurrentActivityContext(), message);
        }
        // The dialog is dismissed whether or not a callback is set, so a flow without a listener
        // still clears its progress.
        ProgressDialogHelp.dismissProgressDialog();
        if (flow.callback != null) {
            // The callback is read when the runnable runs, not when it was built. Every failure
            // sent this way carries code 3.
            flow.callback.onError(3, message);
        }
    }
}
