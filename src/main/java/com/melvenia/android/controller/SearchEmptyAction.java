/*
 * Holds an empty action under id 3; actionBack ignores its argument and always sends a null result
 * to the search view controller.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

public final class SearchEmptyAction extends ActionBase {
   final SearchActivity searchActivity;

   public SearchEmptyAction(SearchActivity searchActivity) {
      super(3);
      this.searchActivity = searchActivity;
   }

   @Override
   public final void action(Object data) {
   }

   @Override
   public final void actionBack(ActionResult result) {
      this.searchActivity.viewController.response(this.getActionId(), (ActionResult)null);
   }
}
