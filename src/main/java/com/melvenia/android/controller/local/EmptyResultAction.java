/*
 * Action 1179652 ignores its argument and sends a result with code 0 and no data to the activity's
 * view controller, under its own id.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

public final class EmptyResultAction extends ActionBase {

    final LocalMyDownloadActivity activity;
    
    public EmptyResultAction(LocalMyDownloadActivity activity){
        super(1179652);
        this.activity = activity;
    }

    @Override
    public void action(Object obj) {
        ActionResult actionresult = new ActionResult<Object>(0, null);
        activity.viewController.response(getActionId(), actionresult);
    }

    @Override
    public void actionBack(ActionResult actionresult) {
        
        // Any result delivered back is passed on unchanged under the same id, so the view
        // controller sees one id on both paths.
        activity.viewController.response(getActionId(), actionresult);
    }


}
