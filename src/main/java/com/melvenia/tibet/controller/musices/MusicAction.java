/*
 * Enum of the five music tab-selection actions, each holding a fixed numeric id from 80001 to
 * 80005 that the constructor stores and getActionId returns. Every constant carries the same log
 * annotation, a home-page view. MusicActivity reads these ids and ordinals to build its tab nodes,
 * and it registers each constant for operator logging.
 */
package com.melvenia.tibet.controller.musices;

import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogActionEnum;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

@OperatorLogActionEnum
public enum MusicAction implements Action{
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME,moveAction = LogMoveActionEnum.View)
	FragementOneSelectAction(80001),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME,moveAction = LogMoveActionEnum.View)
	FragementTwoSelectAction(80002),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME,moveAction = LogMoveActionEnum.View)
	FragementThreeSelectAction(80003),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME,moveAction = LogMoveActionEnum.View)
	FragementFourSelectAction(80004),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME,moveAction = LogMoveActionEnum.View)
	FragementFiveSelectAction(80005);

	/**
	 * Set once per constant by the constructor and never reassigned afterwards.
	 */
	private int actionId;
	
	MusicAction (int value){
		actionId = value;
	}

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
