/*
 * Deletes the given download entries through the activity's download service, then reports the
 * outcome through DeleteAction2.actionBack. The report is an ActionResult with a status code, a
 * message and the original items.
 */
package com.melvenia.android.controller.local;

import java.util.ArrayList;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.brinevik.framwork.ActionResult;

final class DeleteTask implements Runnable {

    final Object items;

    final com.melvenia.android.controller.local.DeleteAction2 action;

    DeleteTask(com.melvenia.android.controller.local.DeleteAction2 deleteAction, Object obj) {
        this.action = deleteAction;
        this.items = obj;
    }

    public final void run() {
        boolean flag;
        flag = false;
        // txt starts as the message reported when the delete does not complete, and it is replaced
        // only after delete returns normally.
        String txt = "\u5220\u9664\u5931\u8d25\uff01";
        try {
            // A non-ArrayList argument throws ClassCastException inside the try, which is caught
            // and reported as a failure.
            ArrayList<DownloadingListTableDto> list = (ArrayList<DownloadingListTableDto>)this.items;
            if(action.activity.downloadService != null){
                action.activity.downloadService.delete(list);
                flag = true;
                txt = "\u5220\u9664\u6210\u529f\uff01";
            }else{
                flag = false;
            }
        } catch (Exception e) {
            // the failure status and message set above are reported
        }
        
        // Status 0 means success and 1 means failure, and the items are passed back unchanged as
        // the result data.
        ActionResult actionResult = new ActionResult<Object>(flag ? 0 : 1, txt, this.items);
        this.action.actionBack(actionResult);
    }

}
