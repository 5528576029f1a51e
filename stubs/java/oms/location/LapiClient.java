package oms.location;

import android.content.Context;

/**
 * Stand-in for the OPhone location API client (LAPI) of the device's AGPS engine, which stock
 * Android does not have. No engine is present, so no session can be opened (openSession gives
 * -1) and every session call fails.
 */
public class LapiClient {

    public LapiClient(Context context) {
    }

    public int openSession() {
        return -1;
    }

    public boolean startMOSession(int sessionId) {
        return false;
    }

    public boolean startMTSession(int sessionId, byte[] sessId, int len) {
        return false;
    }

    public boolean closeSession(int sessionId) {
        return false;
    }

    public boolean addNmeaListener(int sessionId, IOMSNmeaListener listener) {
        return false;
    }

    public boolean addLocationListener(int sessionId, IOMSLocationListener listener) {
        return false;
    }

    public boolean addSUPLListener(int sessionId, ISuplListener listener) {
        return false;
    }

    public boolean removeListener(int sessionId, int type) {
        return false;
    }

    public boolean MTVerificationAccept(int sessionId) {
        return false;
    }

    public boolean MTVerificationReject(int sessionId) {
        return false;
    }

    public boolean MTVerificationIgnore(int sessionId) {
        return false;
    }
}
