/*
 * Stores the latest ApkUpdateInfo in a private static field, replacing any earlier value.
 */
package com.melvenia.common.state;

import com.melvenia.android.model.bean.login.ApkUpdateInfo;

/**
 * 更新信息持有
 */
public final class UpdateInfoHolder
{
  private static ApkUpdateInfo apkUpdateInfo = null;

  public static void setApkUpdateInfo(ApkUpdateInfo updateInfo)
  {
    apkUpdateInfo = updateInfo;
  }
}
