/*
 * Runs a keyword search for SearchActivity and times it. action takes either a new query array or
 * a follow-up String, stores the click time on the activity and queues the request. actionBack
 * measures the elapsed time, logs it once for each new keyword and forwards the result to the view
 * controller.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;
import com.melvenia.log.QualityAction;
import com.melvenia.message.MessageAction;
import com.melvenia.message.MessageFactory;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

public final class SearchByKeyAction extends ActionBase {
   /**
    * Holds the last query array: index 1 is the keyword, and follow-up requests overwrite index 2.
    */
   String[] keywords;
   final SearchActivity searchActivity;
   private String lastKeyword;
   @OperatorLogKey
   public String keyword;
   /**
    * True from a new query until its first response has been timed and logged.
    */
   boolean hasKeyword;

   public SearchByKeyAction(SearchActivity searchActivity) {
      super(1);
      this.keywords = null;
      this.hasKeyword = false;
      this.lastKeyword = "";
      this.keyword = "";
      this.searchActivity = searchActivity;
   }

   @Override
   @LogMoveAction(
      moveAction = LogMoveActionEnum.SEARCHBYKEY
   )
   public final void action(Object data) {
      this.searchActivity.lastClickTime = System.currentTimeMillis();
      if(data instanceof String[]) {
         this.keywords = (String[])data;
         this.keyword = this.keywords[1];
         this.lastKeyword = this.keywords[1];
         this.hasKeyword = true;
      } else if(data instanceof String) {
         // A follow-up that arrives before any full query has no array to reuse, so it is dropped.
         if(this.keywords == null) {
            return;
         }
         // This writes into the array the caller first passed, because keywords holds that same
         // reference. For example, after {a, "cat", b}, action("2") sets index 2 to "2" and
         // keyword to "more:cat".
         this.keywords[2] = (String)data;
         this.keyword = "more:" + this.keywords[1];
      }

      ActionRequester requester = this.searchActivity.requestManager;
      int actionId = this.getActionId();
      String[] params = this.keywords;
      ThreadPools.executeHighPriority(new RequestTask(requester, actionId, params));
   }

   @Override
   public final void actionBack(ActionResult result) {
      System.currentTimeMillis();
      this.searchActivity.lastSearchTime = System.currentTimeMillis();
      // Measured from the latest action call, follow-ups included: a click at 1000 ms and a result
      // at 1350 ms give 350.
      this.searchActivity.lastVoiceTime = this.searchActivity.lastSearchTime - this.searchActivity.lastClickTime;
      if(this.searchActivity.lastVoiceTime > 0L && this.hasKeyword) {
         MessageFactory.CreateQualityMessage(MessageAction.Quality, LogChannelEnum.SEARCH, QualityAction.SEARCHCOST.toString(), "" + this.searchActivity.lastVoiceTime, this.lastKeyword);
         this.hasKeyword = false;
      }

      this.searchActivity.viewController.response(this.getActionId(), result);
   }
}
