/*
 * Opens CommentActivity for the current opus. action puts isTopic false, the channel and opus ids,
 * the opus name and extraParam into a Bundle under fixed keys, then starts the activity from the
 * fragment. The fragment registers this action behind a login wrapper.
 */
package com.melvenia.android.controller.theme;

import android.content.Intent;
import android.os.Bundle;

import com.melvenia.android.controller.CommentActivity;
import com.melvenia.app.activity.ActionJump;

final class OpenCommentAction extends ActionJump<Object, Object> {
	final ThemeDetailFragment fragment;

	public OpenCommentAction(ThemeDetailFragment fragment) {
		super(4100);
		this.fragment = fragment;
	}

	@Override
    public final void action(final Object arg) {
		Intent intent = new Intent(fragment.mContext, CommentActivity.class);
		Bundle bd = new Bundle();
		bd.putBoolean("isTopic", false);
		bd.putString("ChannId", fragment.channelId);
		bd.putString("OpusId", fragment.opusId);
		bd.putString("OpusName", fragment.opusName);
		// extraParam is the tibet channel id the activity hands to this fragment.
		bd.putString("tibetChannelId", fragment.extraParam);
		intent.putExtras(bd);
		fragment.startActivity(intent);
	}
}
