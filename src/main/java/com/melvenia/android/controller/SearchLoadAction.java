/*
 * Loads search page data, typed as a list of string-keyed maps, on the high-priority pool and
 * forwards the result to the search view controller under this action's id.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

import java.util.List;
import java.util.Map;

public final class SearchLoadAction extends ActionBase<Object, List<Map<String, Object>>> {
   final SearchActivity searchActivity;

   public SearchLoadAction(SearchActivity searchActivity) {
      super(-10000);
      this.searchActivity = searchActivity;
   }

   @Override
   public final void action(Object data) {
      ActionRequester requester = this.searchActivity.requestManager;
      int actionId = this.getActionId();
      // The request carries null parameters, so any data the caller passes is ignored.
      ThreadPools.executeHighPriority(new RequestTask(requester, actionId, null));
   }

   @Override
   public final void actionBack(ActionResult<List<Map<String, Object>>> result) {
      this.searchActivity.viewController.response(this.getActionId(), result);
   }
}
