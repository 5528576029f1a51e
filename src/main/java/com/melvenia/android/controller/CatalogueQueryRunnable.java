/*
 * Saves a list of catalogue items on a pool thread, then returns the result to
 * CatalogueListAction. run picks a store by channel: the QBOOK channel goes to CatalogueRepository
 * and every other channel goes to CartoonModelImpl. Either way the result is posted through the
 * activity's handler, so actionBack runs on the handler's thread rather than the pool thread.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.service.CartoonModelImpl;
import com.melvenia.android.model.service.CatalogueRepository;
import com.melvenia.api.ChannelCategory;
import com.brinevik.framwork.ActionResult;

import java.util.ArrayList;

final class CatalogueQueryRunnable implements Runnable {
   final CatalogueListAction action;
   final ArrayList list;

   CatalogueQueryRunnable(CatalogueListAction action, ArrayList list) {
      this.action = action;
      this.list = list;
   }

   @Override
   public final void run() {
      // The enum's numeric id is turned into its decimal string so it can be compared with the
      // String channelId held by the activity.
      if(this.action.activity.channelId.equals("" + ChannelCategory.QBOOK.getId())) {
         CatalogueRepository repository = new CatalogueRepository();
         OpusDetailActivityByOne activity = this.action.activity;
         String channelId = activity.channelId;
         String opusId = activity.opusId;
         ActionResult<CartoonCatalogueItem> result = repository.saveCatalogueItem(channelId, opusId, this.list);
         this.action.activity.handler.post(new QbookCatalogueBackRunnable(this, result));
      } else {
         CartoonModelImpl model = new CartoonModelImpl();
         OpusDetailActivityByOne activity = this.action.activity;
         String channelId = activity.channelId;
         String opusId = activity.opusId;
         ActionResult<CartoonCatalogueItem> result = model.saveCatalogueItems(channelId, opusId, this.list);
         this.action.activity.handler.post(new CatalogueBackRunnable(this, result));
      }
   }
}
