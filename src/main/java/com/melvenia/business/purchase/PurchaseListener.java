/*
 * Receives purchase outcomes: an error with a reason (0 or 3 in this package) and a message, an
 * authorization result, or a cancellation.
 */
package com.melvenia.business.purchase;

import com.melvenia.android.model.bean.auth.AuthResult;

public interface PurchaseListener {
  void onError(int reason, String message);
  void onAuthResult(AuthResult result);

  void onCancel();
}
