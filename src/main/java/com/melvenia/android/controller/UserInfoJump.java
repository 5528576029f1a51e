package com.melvenia.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.melvenia.android.model.bean.login.UserInfo;
import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.OperatorLogKey;
import com.brinevik.tibet.R;

/**
 * Opens PersonalSettingsActivity for the user-info element. action puts its param, cast to
 * UserInfo, into the Bundle as a Serializable under "userInfo", sets logKey to "1" and starts the
 * activity.
 */
final class UserInfoJump extends ActionJump {

	final MyZoneActivity activity;
	
	@OperatorLogKey
	public String logKey = "";

	public UserInfoJump(final MyZoneActivity ac) {
		super(R.id.userInfo);
		activity = ac;
	}

	@Override
	public void action(Object param) {
		UserInfo userinfo = (UserInfo) param;
		Intent intent = new Intent(activity, PersonalSettingsActivity.class);
		// logKey is set before the activity starts.
		logKey="1";
		Bundle bundle = new Bundle();
		bundle.putSerializable("userInfo", userinfo);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
