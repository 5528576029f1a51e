/*
 * Jump bound to R.id.backButton; action ignores its param and finishes the MyZoneActivity.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionJump;
import com.brinevik.tibet.R;

final class MyZoneBackJump extends ActionJump<Object, Object> {

	final MyZoneActivity activity;

	public MyZoneBackJump(final MyZoneActivity ac) {
		super(R.id.backButton);
		activity = ac;
	}

	@Override
	public void action(Object param) {
		activity.finish();
	}

}
