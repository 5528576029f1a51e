/*
 * Holds the single UserInfo for the process in a static field. setUserInfo decodes the user's time
 * field and splits it on "##" into three parts, which fill the timestamp, userId and str fields
 * before the object is stored. getUserInfo lazily creates an empty UserInfo, so it never returns
 * null. The profile and points setters write straight into the stored object.
 */
package com.melvenia.common.state;

import com.melvenia.android.model.bean.login.UserInfo;
import com.brinevik.framwork.StringEncoder;

import java.io.UnsupportedEncodingException;

/**
 * 用户信息持有
 */
public final class UserInfoHolder 
{
  private static UserInfo userInfo = null;

  public static void setUserInfo(UserInfo info)
  {
    try
    {
      String userTime = info.getUser_time();
      if ((userTime != null) && (!"".equals(userTime)))
      {
        StringEncoder encoder = new StringEncoder();
        String decoded = encoder.decode(userTime);
        // This is the same three-part layout that OrderSession.syncServerTime reads, where the
        // second part becomes the session secret instead of the user id.
        String[] parts = decoded.split("##");
        if ((parts != null) && (parts.length == 3))
        {
          long timeStamp = Long.parseLong(parts[0]);
          info.timeStamp = timeStamp;
          info.userId = parts[1];
          info.str = parts[2];
        }
      }
      // The object is stored even when the time field is empty or splits into a part count other
      // than three; only a decode exception prevents storing.
      userInfo = info;
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
  }

  public static void setProfile(String nickName, String sex, String signature, String userThumUrl)
  {
    // This assumes a UserInfo is already held through setUserInfo or getUserInfo; otherwise
    // userInfo is null and the write throws NullPointerException, and the same holds for the
    // points setters below.
    userInfo.nick_name = nickName;
    userInfo.sex = sex;
    userInfo.signature = signature;
    userInfo.user_thum_url = userThumUrl;
  }

  public static UserInfo getUserInfo()
  {
    if (userInfo == null)
      userInfo = new UserInfo();
    return userInfo;
  }

  public static String getUserId()
  {
    return getUserInfo().userId;
  }

  public static void consumeIntegration(int count)
  {
    // Points drop by rate times count and the second total rises by count; for example, rate 10
    // and count 3 take 30 from jfCount and add 3.0 to mbCount.
    userInfo.jfCount -= userInfo.integrationRate * count;
    userInfo.mbCount += (float) count;
  }

  public static void setIntegrationRate(long rate)
  {
    userInfo.integrationRate = rate;
  }

  public static void setJfCount(long jfCount)
  {
    userInfo.jfCount = jfCount;
  }

  public static void setMbCount(float mbCount)
  {
    userInfo.mbCount = mbCount;
  }
}
