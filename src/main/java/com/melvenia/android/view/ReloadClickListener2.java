/*
 * On a reload tap, requests action -10000 with the owner's channel code as payload. It then shows
 * the progress layout and hides the reload layout, which response() hides again when the result
 * arrives.
 */
package com.melvenia.android.view;

import android.view.View;

final class ReloadClickListener2 implements View.OnClickListener {
    final MyBookmarkView owner;

    ReloadClickListener2(MyBookmarkView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.iCallBack.viewAction(-10000, this.owner.channelCode);
        this.owner.progressLayout.setVisibility(0);
        this.owner.reloadLayout.setVisibility(8);
    }
}
