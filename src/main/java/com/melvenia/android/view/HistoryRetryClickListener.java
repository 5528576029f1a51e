/*
 * Retry for HistoryOpusView: it swaps the failure panel for the progress spinner and issues action
 * 1 again, the same type that response handles for loaded history.
 */
package com.melvenia.android.view;

import android.view.View;

final class HistoryRetryClickListener implements View.OnClickListener {
    final HistoryOpusView owner;

    HistoryRetryClickListener(HistoryOpusView historyOpusView) {
        this.owner = historyOpusView;
    }

    @Override
    public final void onClick(View view) {
        this.owner.failLayout.setVisibility(View.GONE);
        this.owner.progressLayout.setVisibility(View.VISIBLE);
        this.owner.iCallBack.viewAction(1, null);
    }
}
