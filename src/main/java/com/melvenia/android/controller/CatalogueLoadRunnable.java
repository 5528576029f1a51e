package com.melvenia.android.controller;

import com.melvenia.android.model.service.CartoonModelImpl;

/**
 * Holds the model and the owning action but does nothing in run.
 */
final class CatalogueLoadRunnable implements Runnable {

  final CartoonModelImpl model;

  final OpusDownloadAddAction owner;

  CatalogueLoadRunnable(final OpusDownloadAddAction activity,
      CartoonModelImpl cartoonModelImpl) {
    this.owner = activity;
    this.model = cartoonModelImpl;
  }

  @Override
  public void run() {
  }

}
