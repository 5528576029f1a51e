/*
 * Turns HistorySyncTask messages into view actions on the HistoryGridAdapter's sizeHelper. It
 * rebuilds an eight-string argument array from the message bundle according to the message kind,
 * and always closes the progress dialog afterwards.
 */
package com.melvenia.android.view.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melvenia.app.util.ProgressDialogHelp;

final class ViewActionHandler extends Handler {
    final HistoryGridAdapter page;

    ViewActionHandler(HistoryGridAdapter page) {
        super();
        this.page = page;
    }

    @Override
    public final void handleMessage(final Message message) {
        Bundle bundle = message.getData();
        String channelId = bundle.getString("channelId");
        String opusId = bundle.getString("opusId");
        String opusName = bundle.getString("opusName");
        String isRecommend = bundle.getString("isRecommend");
        String viewMode = bundle.getString("viewMode");
        // Kind 1 calls action 4 with isUpdate and pluginType, and a null last slot. Kind 2 calls
        // action 9 with pluginType, opusUrl and opusWapUrl. Any other kind calls nothing.
        switch (message.what) {
            case 1:
                String isUpdate = bundle.getString("isUpdate");
                String pluginType = bundle.getString("pluginType");
                page.sizeHelper.viewAction(4, new String[]{channelId, opusId, opusName, isRecommend, viewMode, isUpdate, pluginType, null});
                break;
            case 2:
                String pluginType2 = bundle.getString("pluginType");
                String opusUrl = bundle.getString("opusUrl");
                String opusWapUrl = bundle.getString("opusWapUrl");
                page.sizeHelper.viewAction(9, new String[]{channelId, opusId, opusName, isRecommend, viewMode, pluginType2, opusUrl, opusWapUrl});
                break;
            default:
                break;
        }
        // Runs for every message, unknown kinds included.
        ProgressDialogHelp.dismissProgressDialog();
    }
}
