package com.melvenia.android.controller;

import com.melvenia.android.model.service.CartoonModelImpl;
import com.melvenia.android.view.OpusDetailView;

final class CatalogueLoadRunnable implements Runnable {
   final OpusDownloadAddAction action;
   final CartoonModelImpl model;

   CatalogueLoadRunnable(OpusDownloadAddAction action, CartoonModelImpl model) {
      this.action = action;
      this.model = model;
   }

   /**
    * Stores the opened work's base info on whichever thread runs this; channelId must parse as an
    * integer or Integer.valueOf throws NumberFormatException.
    */
   @Override
   public final void run() {
      this.model.saveCartoonInfo(((OpusDetailView)this.action.activity.baseView).baseInfo, Integer.valueOf(this.action.activity.channelId).intValue(), this.action.activity.opusId);
   }
}
