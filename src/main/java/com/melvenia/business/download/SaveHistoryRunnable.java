/*
 * Writes one play-history row on a pool thread: PluginPlayRequest.onInstalled fills its
 * historyInfo and submits this runnable, which inserts that object through a HistoryModel built on
 * the application context.
 */
package com.melvenia.business.download;

import com.melvenia.android.model.service.HistoryModel;
import com.melvenia.app.CmdmApplication;

/**
 * 存储播放历史runnable
 */
final class SaveHistoryRunnable implements Runnable
{
    final PluginPlayRequest request;

    SaveHistoryRunnable(PluginPlayRequest pluginPlayRequest)
    {
        request = pluginPlayRequest;
    }

    @Override
    public void run()
    {
        HistoryModel model = new HistoryModel(CmdmApplication.getInstance());
        // 历史记录
        model.insertHistory(request.historyInfo);
    }
}
