/*
 * Single-constant action enum for the scene tab, logged as a home-page view. Its id comes from a
 * field initialiser fixed at 80001 rather than a constructor argument, so it equals the first
 * music and tangka action ids.
 */
package com.melvenia.tibet.controller.scene;

import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogActionEnum;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

@OperatorLogActionEnum
public enum SceneAction implements Action {
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	FragementOneSelectAction;

	/**
	 * Every instance of this enum returns 80001.
	 */
	private int actionId = 80001;

	@Override
	public final int getActionId() {
		return actionId;
	}

	@Override
	public final void action(Object object) {

	}

	@Override
	public final void actionBack(ActionResult actionResult) {

	}
}
