/*
 * Packs one history entry's fields into a Message and sends it to the handler held by the
 * HistoryGridAdapter. The keys match those ViewActionHandler reads, and AppUtil.isFlagged decides
 * which of two message kinds is built.
 */
package com.melvenia.android.view.adapter;

import android.os.Bundle;
import android.os.Message;

import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.brinevik.framwork.util.AppUtil;

final class HistorySyncTask implements Runnable {
    final HistoryGridAdapter page;
    final HistoryOpusInfoTableDto info;

    HistorySyncTask(HistoryGridAdapter page, final HistoryOpusInfoTableDto info) {
        this.page = page;
        this.info = info;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        // Numbers are sent as strings because the receiving side reads every value with getString.
        bundle.putString("channelId", String.valueOf(info.channelId));
        bundle.putString("opusId", info.opusId);
        bundle.putString("opusName", info.opusName);
        bundle.putString("isRecommend", String.valueOf(info.isRecommend));
        bundle.putString("viewMode", String.valueOf(info.viewMode));
        bundle.putString("pluginType", String.valueOf(info.pluginType));
        bundle.putString("opusWapUrl", info.opusWapUrl);
        // Flagged sends kind 1 with isUpdate. Otherwise kind 2 goes out with opusUrl. Both carry
        // the common fields above.
        if (AppUtil.isFlagged()) {
            bundle.putString("isUpdate", String.valueOf(info.isUpdate));
            msg.setData(bundle);
            msg.what = 1;
        } else {
            bundle.putString("opusUrl", info.opusUrl);
            msg.setData(bundle);
            msg.what = 2;
        }
        page.handler.sendMessage(msg);
    }
}
