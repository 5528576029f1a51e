/*
 * Runnable posted to the activity's handler; run shows the reply message with
 * ToastUtils.showRepeated on the owning action's activity.
 */
package com.melvenia.android.controller;

import com.melvenia.api.util.ToastUtils;

final class FavorToggleCallback implements Runnable {

  final FavorToggleAction owner;
  final String message;

  FavorToggleCallback(final FavorToggleAction fa, final String mes) {
    owner = fa;
    this.message = mes;
  }

  @Override
  public void run() {
    ToastUtils.showRepeated(owner.activity, message);
  }
}
