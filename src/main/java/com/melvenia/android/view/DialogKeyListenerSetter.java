/*
 * Posted with a short delay by QuickLoginDialog; when run, it installs BackKeyListener on the
 * wrapped Dialog.
 */
package com.melvenia.android.view;

final class DialogKeyListenerSetter implements Runnable {
    final QuickLoginDialog dialog;

    DialogKeyListenerSetter(QuickLoginDialog quickLoginDialog) {
        dialog = quickLoginDialog;
    }

    @Override
    public final void run() {
        dialog.dialog.setOnKeyListener(new BackKeyListener(this));
    }
}
