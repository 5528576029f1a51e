/*
 * Opens the comment screen for the current work. It passes isTopic false plus the activity's
 * channel, opus and tibet channel ids and the opus name, then runs the activity's pending action.
 */
package com.melvenia.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.melvenia.app.activity.ActionJump;

final class OpusCommentJump extends ActionJump<Object, Object> {

	final OpusDetailActivityByOne activity;

	public OpusCommentJump(final OpusDetailActivityByOne ac) {
		super(-1048582);
		activity = ac;
	}

	@Override
	public void action(Object param) {
		Intent intent = new Intent(activity, CommentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isTopic", false);
		bundle.putString("ChannId", activity.channelId);
		bundle.putString("OpusId", activity.opusId);
		bundle.putString("OpusName", activity.opusName);
		bundle.putString("tibetChannelId", activity.tibetChannelId);
		intent.putExtras(bundle);
		// Request code 0 is what the detail activity receives back when the comment screen returns
		// a result.
		activity.startActivityForResult(intent, 0);
		// Runs right after the start call, without waiting for the comment screen to finish.
		OpusDetailActivityByOne.runPendingAction(activity);
	}

}
