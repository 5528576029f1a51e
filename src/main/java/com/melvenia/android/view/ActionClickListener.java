/*
 * On a click, calls AppUtil.disablePermission() and then sends action 1572872, with the owning
 * LocalDownloadView's historyInfo, to its callback.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.framwork.util.AppUtil;

final class ActionClickListener implements View.OnClickListener {

    final LocalDownloadView owner;

    ActionClickListener(LocalDownloadView view) {

        owner = view;

    }

    @Override
    public final void onClick(View v) {

        AppUtil.disablePermission();
        owner.iCallBack.viewAction(1572872, owner.historyInfo);
    }
}
