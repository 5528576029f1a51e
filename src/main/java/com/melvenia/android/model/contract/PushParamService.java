/*
 * Contract with one call that fetches push connection parameters for a version string.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.setting.PushConnectParam;
import com.brinevik.framwork.ActionResult;

public interface PushParamService {
	ActionResult<PushConnectParam> getPushConnectParam(String version);
}
