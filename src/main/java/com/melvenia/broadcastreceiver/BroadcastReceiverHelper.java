/*
 * Declares an abstract BroadcastReceiver base that adds only a private log tag taken from its
 * simple class name.
 */
package com.melvenia.broadcastreceiver;

import android.content.BroadcastReceiver;

public abstract class BroadcastReceiverHelper extends BroadcastReceiver {
    private static final String logTag = BroadcastReceiverHelper.class.getSimpleName();
}
