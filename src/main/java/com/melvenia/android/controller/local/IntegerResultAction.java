/*
 * Action 1245185 casts its argument to Integer and sends it to the activity's view controller,
 * wrapped in a result with code 0. Results passed to actionBack go to the same place under the
 * same id.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

public final class IntegerResultAction extends ActionBase {

    final LocalMyDownloadActivity activity;
    
    @Override
    public void action(Object obj) {
        // An argument that is not an Integer throws ClassCastException here, while null passes
        // through as null data.
        ActionResult actionresult = new ActionResult<Integer>(0, (Integer)obj);
        activity.viewController.response(getActionId(), actionresult);
    }

    public IntegerResultAction(LocalMyDownloadActivity activity){
        super(1245185);
        this.activity = activity;
    }

    @Override
    public void actionBack(ActionResult actionresult) {
        
        activity.viewController.response(getActionId(), actionresult);
    }

}
