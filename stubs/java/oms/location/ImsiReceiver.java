package oms.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the OPhone receiver of SIM (IMSI) and network changes that updates the AGPS
 * engine; without the engine there is nothing to update.
 */
public class ImsiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
