/*
 * Reads the device's connection through ConnectivityManager: getCurrentNetworkType classifies the
 * active network and records it in NetworkState, and is3GNetwork checks a mobile connection's
 * subtype. The instance holds no state; every method is static.
 */
package com.brinevik.framwork.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.melvenia.app.CmdmApplication;
import com.melvenia.common.state.NetworkState;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * 网络类型工具
 */
public final class NetworkUtil {

    private static final NetworkUtil INSTANCE = new NetworkUtil();

    private NetworkUtil() {
    }

    public static NetworkUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the active connection: wifi, cmwap (a mobile APN whose name holds "wap"), cmnet (any
     * other mobile APN) or none, and stores it in NetworkState.
     */
    public static NetworkType getCurrentNetworkType() {
        NetworkType type = NetworkType.NONE;
        ConnectivityManager cm = (ConnectivityManager) CmdmApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network leaves the type at NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected also counts as NONE.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = NetworkType.WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                String apn = info.getExtraInfo();
                // Examples: extra info "cmwap" gives CMWAP, "CMNET" gives CMNET, and null also
                // gives CMNET.
                if (apn != null && apn.toLowerCase().contains("wap")) {
                    type = NetworkType.CMWAP;
                } else {
                    type = NetworkType.CMNET;
                }
            } else {
                // Any other connected type, such as ethernet or bluetooth, is OTHER.
                type = NetworkType.OTHER;
            }
        }
        // Every call overwrites NetworkState, including with NONE.
        NetworkState.setNetworkType(type);
        return type;
    }

    /**
     * True when the active mobile connection is a 3G one.
     */
    public static boolean is3GNetwork(Context context) {
        if (context == null) {
            context = CmdmApplication.getInstance();
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Unlike getCurrentNetworkType, connectedness is not checked: a mobile network that is
        // still connecting counts too.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return true;
            // Every other subtype, including GPRS, EDGE and LTE, is not 3G.
            default:
                return false;
        }
    }

    public static byte[] entityToBytes(HttpEntity entity) throws IOException {
        // Reads the entity's whole content into memory.
        return EntityUtils.toByteArray(entity);
    }
}
