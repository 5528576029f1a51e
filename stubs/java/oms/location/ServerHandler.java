package oms.location;

import android.content.Context;

/**
 * Stand-in for the OPhone network-initiated (MT) AGPS server handler. Without the AGPS engine
 * there is no server session: start and Stop do nothing and no fix is ever in progress.
 */
public class ServerHandler {

    public ServerHandler(Context context) {
    }

    public void start() {
    }

    public void Stop() {
    }

    public boolean iconIsFixing() {
        return false;
    }
}
