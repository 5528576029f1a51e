/*
 * Starts a delete of download entries by posting a DeleteTask to the activity's uiHandler, so the
 * deletion runs on that handler's thread. DeleteTask then calls back into actionBack, which passes
 * the result to the view controller under this action's id.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

public final class DeleteAction2 extends ActionBase {

    final LocalMyDownloadActivity activity;

    public DeleteAction2(LocalMyDownloadActivity lidham) {
        super(1114113);
        this.activity = lidham;
    }

    public final void action(Object ids) {
            // ids is passed through untyped; DeleteTask expects an ArrayList of
            // DownloadingListTableDto.
            DeleteAction2.this.activity.uiHandler.post(new DeleteTask(this, ids));
    }


    public final void actionBack(ActionResult param) {
	activity.viewController.response(this.getActionId(), param);
    }
}
