/*
 * Retry handler for RecordView: hides the record view and reload button, shows the progress
 * layout, then asks the view's callback to repeat action -10000 with no data.
 */
package com.melvenia.android.view;

import android.view.View;

final class ReloadClickListener4 implements View.OnClickListener {
    final RecordView recordView;

    ReloadClickListener4(RecordView aRecordView) {
        recordView = aRecordView;
    }

    @Override
    public final void onClick(View v) {
        recordView.recordView.setVisibility(View.GONE);
        recordView.progressLayout.setVisibility(View.VISIBLE);
        recordView.reloadLayout.setVisibility(View.GONE);
        recordView.iCallBack.viewAction(-10000, null);
    }
}
