/*
 * Static accessors for app-wide state: the login flag, which is delegated to NetworkState, and the
 * SSID of the connected Wi-Fi network.
 */
package com.melvenia.common.state;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.melvenia.app.CmdmApplication;

/**
 * 应用所处的网络环境
 */
public final class AppState
{
  public static boolean isLoggedIn()
  {
    return NetworkState.isLoggedIn();
  }

  /**
   * SSID of the connected Wi-Fi network without the quotes newer systems add, "" when there is
   * none.
   */
  public static String getWifiSsid()
  {
    WifiManager wifiManager = (WifiManager) CmdmApplication.getInstance().getApplicationContext()
        .getSystemService(Context.WIFI_SERVICE);
    // A missing Wi-Fi service and missing connection info both end in "".
    WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
    // A network id of -1 means no configured network is connected, so "" is returned even when an
    // SSID string is present.
    if (info == null || info.getSSID() == null || info.getNetworkId() == -1)
      return "";
    String ssid = info.getSSID();
    // Only an enclosing pair of quotes is stripped: "\"home\"" becomes "home", while an unquoted
    // name or a lone quote character is returned unchanged.
    if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\""))
      ssid = ssid.substring(1, ssid.length() - 1);
    return ssid;
  }
}
