/*
 * Runs on the Looper of the thread that built the dialog; message code 100 refreshes the dialog's
 * bar with its current progress, and other codes do nothing.
 */
package com.melvenia.android.view;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
    final QuickLoginDialog dialog;

    ProgressHandler(QuickLoginDialog quickLoginDialog) {
        dialog = quickLoginDialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 100:
            dialog.updateProgress(dialog.progress);
            break;
        default:
            break;
        }
    }
}
