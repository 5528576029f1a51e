/*
 * Holds process-wide network and login state in static fields: the current connection type, the
 * login state and a session key, each read and replaced through plain getters and setters.
 * getBufferSize turns the connection type into a read size. When the type is not Wi-Fi, it asks
 * the telephony service for the mobile network subtype. The login checks all compare against
 * LoginState.None or Login, so isLoggedOut and hasLoginState always return opposite values.
 */
package com.melvenia.common.state;

import android.telephony.TelephonyManager;

import com.melvenia.app.CmdmApplication;
import com.melvenia.api.enums.LoginState;
import com.brinevik.framwork.util.NetworkType;

import java.util.HashMap;

/**
 * 通用网络状态
 */
public final class NetworkState 
{
  private static boolean forceOffline = false;
  private static NetworkType networkType = NetworkType.NONE;
  private static LoginState loginState = LoginState.None;
  private static boolean mobileDataAllowed = true;
  public static boolean strictMode = false;
  private static int bufferSize = 1024;
  private static String sessionKey;
  private HashMap<String, String> headers = new HashMap<>();

  
  /**
   * This session key is separate from OrderSession's own sessionKey; setting one does not change
   * the other.
   */
  public static String getSessionKey()
  {
    return sessionKey;
  }

  public static void setSessionKey(String key)
  {
    sessionKey = key;
  }
  
  public static NetworkType getNetworkType()
  {
    return networkType;
  }

  /**
   * Returns the same field as getNetworkType.
   */
  public static NetworkType getNetworkType2()
  {
    return networkType;
  }

  public static void setNetworkType(NetworkType type)
  {
    networkType = type;
  }
  
  // picks a larger buffer on faster connections
  public static int getBufferSize()
  {
    int size;
    if (networkType == NetworkType.WIFI)
    {
      size = 4096;
    }
    else
    {
      // The "phone" service is cast to TelephonyManager. Subtypes 3, 5, 6 and 10 give 2048,
      // subtypes 8 and 9 give 3072, and every other value, listed or not, gives 1024.
      switch (((TelephonyManager)CmdmApplication.getInstance().getSystemService("phone")).getNetworkType())
      {
      case 0:
        size = 1024;
        break;
      case 1:
      case 2:
      case 4:
      case 7:
        size = 1024;
        break;
      case 3:
      case 5:
      case 6:
      case 10:
        size = 2048;
        break;
      case 8:
      case 9:
        size = 3072;
        break;
      default:
        size = 1024;
        break;
      }
    }
    return size;
  }
  
  public static boolean isLoggedOut()
  {
    return loginState == LoginState.None;
  }

  /**
   * True while no login state has been set (None), as isLoggedOut.
   */
  public static boolean isLoginStateUnknown()
  {
    return loginState == LoginState.None;
  }

  public static boolean isLoggedIn()
  {
    return loginState == LoginState.Login;
  }

  public static boolean hasLoginState()
  {
    return loginState != LoginState.None;
  }

  public static LoginState getLoginState()
  {
    return loginState;
  }

  public static void setLoginState(LoginState state)
  {
    loginState = state;
  }
}
