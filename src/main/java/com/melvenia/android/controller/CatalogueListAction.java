/*
 * Starts a background save of catalogue items for the opus on the detail screen, then passes the
 * outcome to the activity's view controller. action hands the list to CatalogueQueryRunnable on
 * the default pool, and that runnable posts the result back to actionBack.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;

import java.util.ArrayList;

final class CatalogueListAction extends ActionBase<Object, CartoonCatalogueItem> {
   final OpusDetailActivityByOne activity;

   public CatalogueListAction(OpusDetailActivityByOne activity) {
      super(-1179652);
      this.activity = activity;
   }

   @Override
   public final void action(Object data) {
      ArrayList list = (ArrayList)data;
      ThreadPools.executeDefault(new CatalogueQueryRunnable(this, list));
   }

   @Override
   public final void actionBack(ActionResult<CartoonCatalogueItem> result) {
      // Skips the update when no view controller exists at the moment the posted result is
      // handled.
      if(this.activity.viewController != null) {
         this.activity.viewController.response(this.getActionId(), result);
      }

   }
}
