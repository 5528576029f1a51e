/*
 * Handler that turns a posted message back into a callback: what carries the action id and obj
 * carries the result, both set by postResult.
 */
package com.brinevik.framwork;

import android.os.Handler;
import android.os.Message;

final class ResponseHandler extends Handler{

    final ActionRequester owner;

    ResponseHandler(ActionRequester actionRequester) {
        super();
        this.owner = actionRequester;
    }

    @Override
    public final void handleMessage(Message paramMessage){
        // postResult accepts any Object, so obj has to be an ActionResult for this cast to
        // succeed.
        ActionResult actionResult = (ActionResult)paramMessage.obj;
        owner.callBack.responseAction(paramMessage.what, actionResult);
    }
}
