/*
 * Ticks the quick-login progress once a second on a pool thread and hands each update to the
 * dialog's handler, so the bar itself is changed on the handler's thread.
 */
package com.melvenia.android.view;

import android.os.Message;

/**
 * 进度条线程
 */
final class ProgressTicker implements Runnable {
    final QuickLoginDialog dialog;

    ProgressTicker(QuickLoginDialog quickLoginDialog) {
        dialog = quickLoginDialog;
    }

    @Override
    public final void run() {
        try {

            while (dialog.running) {
                // Starting from 0, progress climbs 10, 20, ... 90 and then holds at 90 until
                // dismiss clears running.
                if (dialog.progress < 90) {
                    QuickLoginDialog.increaseProgress(dialog);
                }
                Message msg = dialog.progressHandler.obtainMessage();
                msg.what = 100;

                dialog.progressHandler.sendMessage(msg);
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
