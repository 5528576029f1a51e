/*
 * Enum of the three tangka tab actions, with ids 80001 to 80003 set through the constructor.
 * Unlike the music actions, their log annotations differ by constant: HOME, NEW and RANK first
 * pages, all logged as views. TangKaActivity reads the ids and ordinals to build its tab nodes.
 */
package com.melvenia.tibet.controller.tangka;

import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogActionEnum;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

@OperatorLogActionEnum
public enum TangKaAction implements Action {
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	FragementOneSelectAction(80001),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.NEW, moveAction = LogMoveActionEnum.View)
	FragementTwoSelectAction(80002),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.RANK, moveAction = LogMoveActionEnum.View)
	FragementThreeSelectAction(80003);

	/**
	 * Fixed per constant; getActionId returns it unchanged.
	 */
	private int actionId;

	TangKaAction(int value) {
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
