/*
 * Callback for the outcome of an order: success, failure with a message, or authorization with its
 * identifiers and result.
 */
package com.melvenia.business.purchase;

import com.melvenia.android.model.bean.auth.AuthResult;

public interface OrderCallback {	
	void onSuccess();	
	void onFailure(String message);	
	void onAuthorized(int channelId, String channelCode, String opusId, String contentId, AuthResult res);	
}
