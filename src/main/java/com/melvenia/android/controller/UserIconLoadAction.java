/*
 * Loads the user's icon info for the personal settings screen on the high-priority pool and
 * forwards the result to that screen's view controller under this action's id.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.login.UserIconInfo;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class UserIconLoadAction extends ActionBase<Object, UserIconInfo> {
   final PersonalSettingsActivity settingsActivity;

   public UserIconLoadAction(PersonalSettingsActivity settingsActivity) {
      super(-10001);
      this.settingsActivity = settingsActivity;
   }

   @Override
   public final void action(Object data) {
      ActionRequester requester = this.settingsActivity.requestManager;
      int actionId = this.getActionId();
      // No parameters are sent, so the incoming data is ignored.
      ThreadPools.executeHighPriority(new RequestTask(requester, actionId, null));
   }

   @Override
   public final void actionBack(ActionResult<UserIconInfo> result) {
      this.settingsActivity.viewController.response(this.getActionId(), result);
   }
}
