/*
 * Contract with one call that submits feedback with a user id, type, content, linkMac and model,
 * and returns an ActionResult.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.BaseBean;
import com.brinevik.framwork.ActionResult;

public interface LegacyRequestService {
	ActionResult<BaseBean> submitFeedback(String userId, String feedbackType, String content, String linkMac, String model);
	
}
