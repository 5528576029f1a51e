/*
 * Tab-selection actions for LocalActivity, ids 80001 to 80008. The constants do no work in action
 * or actionBack. LocalActivity registers each one through OperatorLogActionFactory, and each
 * constant's @LogMoveAction gives the first-page channel and move type for the log.
 */
package com.melvenia.android.controller.local;

import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogActionEnum;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

@OperatorLogActionEnum
public enum LocalTabAction implements Action {
	/**
	 * The first constant logs under HOME, the eighth under RANK and the rest under NEW, all with
	 * the View move type.
	 */
	@LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
	FragementOneSelectAction(80001),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.NEW, moveAction = LogMoveActionEnum.View)
	FragementTwoSelectAction(80002),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.NEW, moveAction = LogMoveActionEnum.View)
	FragementThreeSelectAction(80003),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.NEW, moveAction = LogMoveActionEnum.View)
	FragementFourSelectAction(80004),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.NEW, moveAction = LogMoveActionEnum.View)
	FragementFiveSelectAction(80005),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.NEW, moveAction = LogMoveActionEnum.View)
	FragementSixSelectAction(80006),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.NEW, moveAction = LogMoveActionEnum.View)
	FragementSevenSelectAction(80007),
	@LogMoveAction(FirstPage = LogChannelFirstEnum.RANK, moveAction = LogMoveActionEnum.View)
	FragementEightSelectAction(80008);

	/**
	 * Fixed per constant and returned by getActionId, which is the id the constant is registered
	 * under.
	 */
	private int actionId;

	LocalTabAction(int actionId) {
		this.actionId = actionId;
	}

	@Override
	public final int getActionId() {
		return actionId;
	}

	/**
	 * Does nothing itself; LocalActivity registers the OperatorLogActionFactory wrapper around it.
	 */
	@Override
	public final void action(Object obj) {

	}

	@Override
	public final void actionBack(ActionResult result) {

	}

}
