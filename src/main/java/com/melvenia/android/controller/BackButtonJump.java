package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionJump;
import com.brinevik.tibet.R;

final class BackButtonJump extends ActionJump {
   final PersonalSettingsActivity settingsActivity;

   public BackButtonJump(PersonalSettingsActivity settingsActivity) {
      super(R.id.backButton);
      this.settingsActivity = settingsActivity;
   }

   /**
    * hideSoftInput must run before finish so the screen can wind down first.
    */
   @Override
   public final void action(Object data) {
      PersonalSettingsActivity.hideSoftInput(this.settingsActivity);
      this.settingsActivity.finish();
   }
}
