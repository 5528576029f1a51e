/*
 * Action that sends the activity's activeId as its only request parameter on a high-priority pool
 * thread, under the btn_active id. It then hands the result back to the activity's view controller
 * under that same id.
 */
package com.melvenia.android.controller.topic;

import com.melvenia.android.model.bean.purchase.PersonOrder;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;
import com.brinevik.tibet.R;

final class ActiveAction implements Action<Object, PersonOrder> {
    final TopicRedEnvelopeActivity activity;
    private int actionId;

    public ActiveAction(TopicRedEnvelopeActivity activity) {
        this.activity = activity;
        actionId = R.id.btn_active;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final void action(Object params) {
      // The params argument is ignored. The request always carries a one-element array holding
      // whatever activeId contains at call time.
      String[] param=  {activity.activeId};
        ThreadPools.executeHighPriority(new RequestTask(this.activity.requestManager, this.actionId,param));
    }

    @Override
    public final void actionBack(ActionResult<PersonOrder> result) {
        this.activity.viewController.response(this.actionId, result);
    }

}
