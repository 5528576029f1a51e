/*
 * Action that TopicRedEnvelopeActivity registers twice, once under -10000 and once under -10003.
 * It runs a request on a high-priority pool thread and returns the result to the view controller
 * under the same id.
 */
package com.melvenia.android.controller.topic;

import com.melvenia.android.model.bean.purchase.PersonOrder;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class RedEnvelopeAction implements Action<Object, PersonOrder> {
    final TopicRedEnvelopeActivity activity;
    private int actionId;

    public RedEnvelopeAction(TopicRedEnvelopeActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final void action(Object params) {
    	
    	 // When isNewHongbao is true, the request goes out with null parameters and the caller's
    	 // params are dropped. Otherwise params must be a String[], or the cast throws
    	 // ClassCastException.
    	 String[] param=  null;
        if (!activity.isNewHongbao) {
        	 param=  (String[]) params;
		}
        ThreadPools.executeHighPriority(new RequestTask(this.activity.requestManager, this.actionId,param));
    }

    @Override
    public final void actionBack(ActionResult<PersonOrder> result) {
        this.activity.viewController.response(this.actionId, result);
    }

}
