/*
 * Loads a page of the user's comments under an action id chosen by the caller. action marks the
 * activity as initialized and queues a RequestTask on the high-priority pool with a two-element
 * parameter array. actionBack forwards the result to the activity's viewController under the same
 * id.
 */
package com.melvenia.android.controller;

import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class MyCommentLoadAction implements Action<Object, Object> {
    
    final MyCommentActivity activity;
    
    @OperatorLogKey
    public String operatorKey;
    
    private int requestActionId;
    
    public MyCommentLoadAction(MyCommentActivity activity, int requestActionId) {
        this.activity = activity;
        operatorKey = "";
        this.requestActionId = requestActionId;        
    }
    
    @Override
    public final int getActionId() {
        return requestActionId;
    }

    @LogMoveAction(moveAction = LogMoveActionEnum.View)
    @Override
    public final void action(Object param) {
        // operatorKey records the value of initDone before this call. The first load gives
        // "false:" and later loads give "true:".
        operatorKey = activity.initDone + ":";
        activity.initDone = true;
        
        // The first element is the param string, or "1" when param is null; the second is always
        // "20".
        ThreadPools.executeHighPriority(new RequestTask(activity.requestManager, requestActionId, param == null ?
                new String[] { "1", String.valueOf(20) } 
                : new String[] { (String) param, String.valueOf(20) }));  
    }

    @Override
    public final void actionBack(ActionResult<Object> result) {
        activity.viewController.response(requestActionId, result);
    }
    
}
