/*
 * Contract with one no-argument call that returns APK update info in an ActionResult.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.login.CheckApkUpdateInfo;
import com.brinevik.framwork.ActionResult;

public interface UpdateService {
	ActionResult<CheckApkUpdateInfo> checkApkUpdate();
}
