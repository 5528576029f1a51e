/*
 * Opens one of the personal-area screens from a menu index. action sets logKey for the index,
 * builds an Intent for the matching activity, and starts it when one was chosen. The
 * @LogMoveAction on action and the @OperatorLogKey on logKey pair the move with that key.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;
import com.brinevik.tibet.R;

final class MyZoneMenuJump extends ActionJump<Object, Object> {

	final MyZoneActivity activity;
	
	/**
	 * Keeps the key of the last handled index; an unlisted index leaves the previous value in
	 * place.
	 */
	@OperatorLogKey
	public String logKey = "";

	public MyZoneMenuJump(final MyZoneActivity ac) {
		super(R.id.myzone_list);
		activity = ac;
	}

	@Override
	@LogMoveAction(moveAction=LogMoveActionEnum.View)
	public void action(Object param) {
		// param must be an Integer; a null param throws NullPointerException when it is unboxed.
		final int index = (Integer) param;
		Intent intent = null;
		// An index not listed opens nothing. Cases 6 and 7 share the log key "firstPage:7".
		// Subscriptions (4) are subscribed and unsubscribed on the consume screen.
		switch (index) {
		case 1:
			logKey = "firstPage:4";
			intent = new Intent(activity, MyFavoritesActivity.class);
			break;
		case 2:
			logKey = "firstPage:2";
			intent = new Intent(activity, MyBookMarkActivity.class);
			break;
		case 3:
			logKey = "firstPage:3";
			intent = new Intent(activity, MyCommentActivity.class);
			break;
		case 4:
			logKey = "firstPage:5";
			intent = new Intent(activity, MyConsumeActivity.class);
			break;
		// Cases 4 and 5 open the same MyConsumeActivity with no extras, so the two entries differ
		// only in their log key.
		case 5:
			logKey = "firstPage:6";
			intent = new Intent(activity, MyConsumeActivity.class);
			break;
		case 6:
			logKey = "firstPage:7";
			intent = new Intent(activity, ChangePasswordActivity.class);
			break;
		case 7:
			logKey = "firstPage:7";
			intent = new Intent(activity, JifenDetailActivity.class);
			break;
		case 8:
			logKey = "firstPage:8";
			intent = new Intent(activity, ManbiDetailActivity.class);
			break;
		default:
			break;

		}
		if (intent != null)
			activity.startActivity(intent);

	}

}
