package oms.dataconnection.helper.v15;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Stand-in for the OPhone platform additions NetworkInfo.getApType(),
 * NetworkInfo.getInterfaceName() and Socket.setInterface(String), which stock Android lacks.
 * The AP type is read from the APN name ("wap" for a wap APN, else "internet"), the interface is
 * the first active one of the connection's kind, and the socket binding is only remembered:
 * stock Android routes sockets itself.
 */
public final class ApInterface {

    private static String boundInterface = null;

    private ApInterface() {
    }

    public static String getApType(NetworkInfo info) {
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return null;
        }
        String apn = info.getExtraInfo();
        if (apn == null) {
            return null;
        }
        return apn.toLowerCase().contains("wap") ? "wap" : "internet";
    }

    public static String getInterfaceName(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return null;
        }
        boolean wifi = info.getType() == ConnectivityManager.TYPE_WIFI;
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp() && !ni.isLoopback() && ni.getName().startsWith("wlan") == wifi) {
                    return ni.getName();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            // no interfaces at all
        }
        return null;
    }

    public static void setInterface(String name) {
        boundInterface = name;
    }

    public static String getInterface() {
        return boundInterface;
    }
}
