/*
 * Action for the progress-wait id that TopicRedEnvelopeActivity.onResume passes to viewAction on
 * every resume. It sends no request: both action and actionBack only forward a null result to the
 * view controller under that id.
 */
package com.melvenia.android.controller.topic;

import com.melvenia.android.model.bean.purchase.PersonOrder;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

final class ProgressWaitAction implements Action<Object, PersonOrder> {
    final TopicRedEnvelopeActivity activity;
    private int actionId;

    public ProgressWaitAction(TopicRedEnvelopeActivity activity) {
        this.activity = activity;
        actionId = R.id.rlProgressWait;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final void action(Object params) {
        // No request is made here, so there is no result to pass, and null stands in the result
        // slot.
        this.activity.viewController.response(actionId, null);
    }

    @Override
    public final void actionBack(ActionResult<PersonOrder> result) {
        this.activity.viewController.response(actionId, null);
    }
}
