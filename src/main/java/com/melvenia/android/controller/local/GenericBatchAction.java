/*
 * Runs a batch request under this action's own id, taking a bare String[] rather than one wrapped
 * in a ViewActionParam. The result is routed back to the activity's view controller.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class GenericBatchAction extends ActionBase {

    final LocalMyDownloadActivity activity;

    public GenericBatchAction(LocalMyDownloadActivity mda) {
        super(0x300009);
        this.activity = mda;
    }

    public final void action(Object object) {
        // A null argument sends no request; anything other than a String[] throws
        // ClassCastException.
        if (object != null) {
            String as[] = (String[]) object;
            ActionRequester ar = activity.requestManager;
            int id = getActionId();
            ThreadPools.executeHighPriority(new RequestTask(ar, id, as));
        }
    }

    public final void actionBack(ActionResult param) {
        activity.viewController.response(getActionId(), param);
    }

}
