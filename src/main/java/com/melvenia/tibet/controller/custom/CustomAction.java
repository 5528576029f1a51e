/*
 * Declares the single tab-selection action of the custom screen, annotated for home-page view
 * logging.
 */
package com.melvenia.tibet.controller.custom;

import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogActionEnum;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

/**
 * 自选界面的动作
 */
@OperatorLogActionEnum
public enum  CustomAction implements Action{

    @LogMoveAction(FirstPage = LogChannelFirstEnum.HOME, moveAction = LogMoveActionEnum.View)
    FragementOneSelectAction;


    /**
     * Fixed at 80001 by the field initializer rather than a constructor, the same value as
     * CaixinAction's first id.
     */
    private int actionId = 80001;

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final void action(Object arg0) {

    }

    @Override
    public final void actionBack(ActionResult arg0) {

    }



}
