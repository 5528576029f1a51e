/*
 * Runs history and downloaded-theme operations against a HistoryModel built from the stored
 * context. It chooses the operation by action id and returns null for unknown ids.
 */
package com.melvenia.android.model.request;

import android.content.Context;

import com.melvenia.android.model.service.HistoryModel;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

public final class ContentRequestHandler extends ActionRequester {
    private Context context;

    public ContentRequestHandler(ActionCallBack callBack, Context context) {
        super(callBack);
        this.context = context;
    }

    @Override
    protected final ActionResult fetchData(int actionId, String[] args) {
        ActionResult result = null;

        switch (actionId) {
            case 1:
                String host = args[0];
                // A fresh HistoryModel is made for each action, and none is kept between calls.
                HistoryModel details = new HistoryModel(context);
                result = details.getHistoryList(host);
                break;

            case 3:
                String opusId = args[0];
                String userId = args[1];

                HistoryModel serviceinterface = new HistoryModel(context);
                serviceinterface.removeHistory(opusId, userId);
                // The return of removeHistory is not used; the caller always gets code 0 with no
                // data for this action.
                result = new ActionResult<>(0, null);

                break;

            case 9:
                result = new HistoryModel(
                        context).getDownloadedThemes();
                break;
            case 17:
                result = new HistoryModel(
                        context).deleteDownloadedTheme(Integer.valueOf(args[0]), args[1]);
                break;
            case 8:
                result = new HistoryModel(context).markUpdated(args[0], args[1]);
                break;
            default:
                break;
        }
        return result;

    }
}
