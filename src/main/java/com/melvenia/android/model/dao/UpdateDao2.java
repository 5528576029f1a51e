/*
 * Declares one call that fetches client APK update information.
 */
package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.login.CheckApkUpdateInfo;

import java.io.IOException;

/**
 * 客户端升级
 *
 */
public interface UpdateDao2 {

	public CheckApkUpdateInfo getUpdateInfo() throws IOException;
}
