/*
 * Action 52 opens a detail screen. Its flag must be a String array holding at least a channel id,
 * a work id and a work name. The fragment turns these, plus its own channel id, into an intent
 * that is then started.
 */
package com.melvenia.tibet;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;

final class JumpAction extends ActionJump {

	final TibetFragment fragment;
	public JumpAction(TibetFragment fragment) {
		super(52);
		this.fragment = fragment;

	}

	@Override
	@LogMoveAction(moveAction = LogMoveActionEnum.JUMPTOPAGE)
	public final void action(Object flg) {
		String[] ids = (String[]) flg;
		Intent intent = fragment.createDetailIntent(ids[0], ids[1], ids[2], fragment.getChannelId());
		fragment.mContext.startActivity(intent);
	}
}
