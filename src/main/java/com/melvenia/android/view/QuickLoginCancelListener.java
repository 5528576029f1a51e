/*
 * Forwards a cancel-button click to QuickLoginView's callback as action R.id.btn_quick_cancel with
 * null data.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

/**
 * 取消按钮
 */
final class QuickLoginCancelListener implements View.OnClickListener {
    final QuickLoginView view;

    QuickLoginCancelListener(QuickLoginView aQuickLoginView) {
        view = aQuickLoginView;
    }

    @Override
    public final void onClick(View v) {
        view.iCallBack.viewAction(R.id.btn_quick_cancel, null);
    }
}
