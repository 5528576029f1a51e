/*
 * Action enum for the theme section with six constants. Each constant takes its own id through the
 * constructor, from 80001 up to 80006. ThemeActivity wraps and registers all six, while action and
 * actionBack do nothing. Every constant has the same log annotation.
 */
package com.melvenia.tibet.controller.theme;

import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogActionEnum;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

@OperatorLogActionEnum
public enum ThemeAction implements Action {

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
    FragementSixSelectAction(80006);


    /**
     * Set once per constant by the constructor, and returned by getActionId as the key for
     * registerAction.
     */
    private int actionId;

    /**
     * The ids are distinct, so when registered, no constant replaces another in the activity's
     * action map.
     */
    private ThemeAction(int id) {
        this.actionId = id;
    }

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
