/*
 * Saves edited profile data from the personal settings screen. action queues the save on the
 * high-priority pool. actionBack shows a toast for the outcome and, only on success, refreshes the
 * main screen's user info and closes the settings screen.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.RequestTask;
import com.brinevik.tibet.R;

final class SaveUserInfoAction extends ActionBase<Object, Object> {
   final PersonalSettingsActivity settingsActivity;

   /**
    * hideSoftInput runs before the save request is queued, whatever its outcome.
    */
   @Override
   public final void action(Object data) {
      String[] params = (String[])data;
      PersonalSettingsActivity.hideSoftInput(this.settingsActivity);
      ActionRequester requester = this.settingsActivity.requestManager;
      int actionId = this.getActionId();
      ThreadPools.executeHighPriority(new RequestTask(requester, actionId, params));
   }

   public SaveUserInfoAction(PersonalSettingsActivity settingsActivity) {
      super(R.id.saveButton);
      this.settingsActivity = settingsActivity;
   }

   @Override
   public final void actionBack(ActionResult<Object> result) {
      // Code 0 counts as success. Any other code shows the error toast and leaves the settings
      // screen open.
      if(result.code == 0) {
         BaseActivity activity = this.settingsActivity;
         ToastUtils.showShort(activity, activity.getString(R.string.toast_myspace_userinfo_commit_success));
         // Tells MainActivity to update its user info before this screen finishes.
         MainActivity.notifyUserInfo();
         this.settingsActivity.finish();
      } else {
         BaseActivity activity = this.settingsActivity;
         ToastUtils.showShort(activity, activity.getString(R.string.toast_myspace_userinfo_commit_error));
      }
   }
}
