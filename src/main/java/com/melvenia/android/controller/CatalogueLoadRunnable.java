package com.melvenia.android.controller;

import com.melvenia.android.model.service.CartoonModelImpl;
import com.melvenia.android.view.OpusDetailView;

/**
 * Holds the model and the owning action; run stores the opened work's base info.
 */
final class CatalogueLoadRunnable implements Runnable {

  final CartoonModelImpl model;

  final OpusDownloadAddAction owner;

  CatalogueLoadRunnable(final OpusDownloadAddAction activity,
      CartoonModelImpl cartoonModelImpl) {
    this.owner = activity;
    this.model = cartoonModelImpl;
  }

  /**
   * Stores the opened work's base info on whichever thread runs this; channelId must parse as an
   * integer or Integer.valueOf throws NumberFormatException.
   */
  @Override
  public final void run() {
    this.model.saveCartoonInfo(((OpusDetailView)this.owner.activity.viewController).baseInfo, Integer.valueOf(this.owner.activity.channelId).intValue(), this.owner.activity.opusId);
  }

}
