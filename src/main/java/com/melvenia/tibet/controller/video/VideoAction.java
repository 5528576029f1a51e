/*
 * Single-constant action enum that VideoActivity wraps and registers. Its id, 80001, equals the
 * one tab node id in VideoActivity. action and actionBack do nothing, and the annotations attach
 * log channel and move-action metadata.
 */
package com.melvenia.tibet.controller.video;

import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogActionEnum;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

@OperatorLogActionEnum
public enum VideoAction implements Action {

    @LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
    FragementOneSelectAction;


    /**
     * Every constant starts with 80001; with one constant, this is the only id.
     */
    private int actionId = 80001;

	@Override
	public final void action(Object parms) {
	}

	@Override
	public final int getActionId() {
		return this.actionId;
	}

	@Override
	public final void actionBack(ActionResult parms) {
		
	}
}
