/*
 * Adds a batch of download items off the UI thread, passing each one's fields to
 * DownloadManager.addTask. A nonzero result becomes a toast task posted to the manager's handler.
 * Once the batch finishes, the manager's completion listener is told onStart.
 */
package com.melvenia.service.download;

import android.os.AsyncTask;

import com.melvenia.android.model.bean.download.DownloadItem;

final class AddItemsTask extends AsyncTask<DownloadItem, Void, Void> {
    final DownloadManager manager;

    AddItemsTask(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    protected final Void doInBackground(DownloadItem... params) {
        return addAll(params);
    }

    @Override
    protected final void onPostExecute(Void result) {
        if (manager.completionListener != null) {
            manager.completionListener.onStart();

            super.onPostExecute(result);
        }
    }

    /**
     * Any exception that escapes addTask ends the loop, so later items in the batch are not added;
     * the exception is only printed.
     */
    private Void addAll(DownloadItem... params) {
        try {
            // 将下载任务加载进后台服务。
            for (DownloadItem dlItem : params) {
                final int addResult = manager.
                		addTask(dlItem.channelId,
                        dlItem.opusId,
                        dlItem.opusName,
                        dlItem.authorName,
                        dlItem.star,
                        dlItem.opusDesc,
                        dlItem.opusUrl,
                        dlItem.contentId,
                        dlItem.contentName,
                        dlItem.quality,
                        dlItem.indexId,
                        dlItem.pluginType,
                        dlItem.sumCount);

                // 提示错误
                if (addResult != 0) {
                    // Posted rather than run here because doInBackground runs on a worker thread;
                    // the result code (1, 2 or 4 per addTask) travels with the item.
                    manager.handler.post(new DownloadToastTask(this, dlItem, addResult));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
