/*
 * Enumerates the tab-selection actions of the caixin screen. Each constant is annotated for
 * home-page view logging and carries a numeric id from 80001 to 80007. CaixinActivity labels its
 * tabs with these ids and registers every constant through the operator log factory.
 */
package com.melvenia.tibet.controller.caixin;

import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogActionEnum;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

/**
 * 彩信界面的动作
 */
@OperatorLogActionEnum
public enum  CaixinAction implements Action{

    @LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
    FragementOneSelectAction(80001),
    @LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
    FragementTwoSelectAction(80002),
    @LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
    FragementThreeSelectAction(80003),
    @LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
    FragementFourSelectAction(80004),
    @LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
    FragementFiveSelectAction(80005),
    @LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
    FragementSixSelectAction(80006),
    @LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
    FragementSevenSelectAction(80007);


    /**
     * Set once by the constructor from the constant's argument; for example,
     * FragementThreeSelectAction yields 80003.
     */
    private int actionId;

    CaixinAction(int arg0) {
        this.actionId = arg0;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    /**
     * Both callbacks have empty bodies, so calling action or actionBack on these constants has no
     * effect here.
     */
    @Override
    public final void action(Object arg0) {

    }

    @Override
    public final void actionBack(ActionResult arg0) {

    }

}
