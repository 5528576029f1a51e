/*
 * Retry for LocalThemeView: it swaps the failure panel for the progress spinner and issues action
 * 9 again, the same type that response uses to load the theme list.
 */
package com.melvenia.android.view;

import android.view.View;

final class LoadRetryClickListener implements View.OnClickListener {
    final LocalThemeView owner;

    LoadRetryClickListener(LocalThemeView localThemeView) {
        this.owner = localThemeView;
    }

    @Override
    public final void onClick(View view) {
        this.owner.failLayout.setVisibility(View.GONE);
        this.owner.progressLayout.setVisibility(View.VISIBLE);
        this.owner.iCallBack.viewAction(9, null);
    }
}
