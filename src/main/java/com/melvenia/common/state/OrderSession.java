/*
 * Keeps order and signing state for the session in static fields. syncServerTime has to run before
 * buildSignedToken can produce anything: it decodes the stored user's time field into a
 * server-clock offset, a secret and a key. buildSignedToken then joins the key, a random index
 * into it and a timestamp encrypted through AesEncryptor into one token. It returns an empty
 * string while the key or secret is unset or while NetworkState reports no login state. The
 * current order and an extra parameter are plain settable values.
 */
package com.melvenia.common.state;

import com.melvenia.android.model.bean.login.UserInfo;
import com.melvenia.android.model.bean.purchase.OrderValue;
import com.melvenia.api.util.AesEncryptor;
import com.brinevik.framwork.StringEncoder;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * 订单对话
 */
public final class OrderSession
{
  private static OrderValue defaultOrder;
  private static OrderValue currentOrder;
  private static String signedToken;
  private static long serverTimeOffset;
  private static String sessionKey;
  private static String sessionSecret;
  private static InputStream payloadStream;
  private static int retryCount;
  private static String pendingToken;
  private static String extraParam;

  static
  {
    defaultOrder = new OrderValue();
    currentOrder = new OrderValue();
    signedToken = "";
    serverTimeOffset = 0L;
    sessionKey = "";
    sessionSecret = "";
    payloadStream = null;
    retryCount = 0;
    pendingToken = "";
    extraParam = "";
  }

  public static void syncServerTime()
  {
    try
    {
      // getUserInfo never returns null, so without a stored user this reads an empty UserInfo.
      UserInfo userInfo = UserInfoHolder.getUserInfo();
      String userTime = userInfo.getUser_time();
      if ((userTime != null) && (!"".equals(userTime)))
      {
        StringEncoder encoder = new StringEncoder();
        // If decode throws UnsupportedEncodingException, it is caught below and the offset, secret
        // and key keep their previous values.
        String decoded = encoder.decode(userTime);
        // decoded form: serverTime##secret##key
        String[] parts = decoded.split("##");
        // Any part count other than three leaves the previous offset, secret and key unchanged.
        if ((parts != null) && (parts.length == 3))
        {
          // A non-numeric first part makes parseLong throw NumberFormatException, which is not
          // caught here and reaches the caller.
          long serverTime = Long.parseLong(parts[0]);
          // The offset is server time minus local time: a server time of 1000500 with a local
          // clock of 1000000 gives 500, and adding the offset to the local clock later
          // approximates server time.
          serverTimeOffset = (serverTime - System.currentTimeMillis());
          sessionSecret = parts[1];
          sessionKey = parts[2];
        }
      }
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
  }

  public static String buildSignedToken(long timestamp)
  {
    String key = sessionKey;
    String secret = sessionSecret;
    String token;
    if (("".equals(key)) || ("".equals(secret)) || (NetworkState.isLoggedOut()))
    {
      token = "";
    }
    else
    {
      // For a key of length 10 this picks 0 to 8, so the last character is never chosen; for the
      // key "abcd" with index 2, the prefix is "abcd_2_c".
      int index = (int)(Math.random() * (key.length() - 1));
      // prefix: key_index_charAtIndex
      String prefix = key + "_" + index + "_" + key.charAt(index);
      AesEncryptor encryptor = AesEncryptor.getInstance();
      // A timestamp of 0 means the current local time shifted by the offset; any other value is
      // encrypted as given.
      if (timestamp == 0L)
        signedToken = prefix + "##" + encryptor.encryptWithTimestamp(secret, System.currentTimeMillis() + serverTimeOffset, key);
      else
        signedToken = prefix + "##" + encryptor.encryptWithTimestamp(secret, timestamp, key);
      // The token is also cached in signedToken, replacing the previous one.
      token = signedToken;
    }
    return token;
  }

  public static long getServerTimeOffset()
  {
    return serverTimeOffset;
  }

  public static String getSessionSecret()
  {
    return sessionSecret;
  }

  public static void setExtraParam(String value)
  {
    extraParam = value;
  }
  
  public static String getExtraParam()
  {
    return extraParam;
  }

  public static void setCurrentOrder(OrderValue order)
  {
    currentOrder = order;
  }

  public static OrderValue getCurrentOrder()
  {
    return currentOrder;
  }
}
