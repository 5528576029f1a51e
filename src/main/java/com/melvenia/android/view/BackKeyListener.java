/*
 * Intercepts the Back key on the quick-login dialog so that the dialog's own cancel listener runs
 * instead of the default close.
 */
package com.melvenia.android.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final DialogKeyListenerSetter setter;

    BackKeyListener(DialogKeyListenerSetter dialogKeyListenerSetter) {
        setter = dialogKeyListenerSetter;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down fires the listener; key-up events and auto-repeats are
            // swallowed without a second call.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0
                    && setter.dialog.cancelListener != null) {
                setter.dialog.cancelListener.onClick(null);
            }
            return true;
        }
        return false;
    }
}
