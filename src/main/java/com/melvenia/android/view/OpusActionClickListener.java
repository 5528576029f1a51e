/*
 * Sends action 1441793 to the LocalDownloadView callback. The view's channel id, book opus id and
 * source tag are wrapped in a ViewActionParam, always in that order.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.log.ViewActionParam;

final class OpusActionClickListener implements View.OnClickListener {
    final LocalDownloadView owner;

    OpusActionClickListener(LocalDownloadView view) {
        owner = view;

    }

    @Override
    public final void onClick(View v) {
        // The action is only sent when LocalDownloadView.canClick allows it for this owner.
        if (owner.canClick()) {

            owner.iCallBack.viewAction(
                    1441793,
                    ViewActionParam.getInstance(new String[]{owner.channelId, owner.bookOpusId, owner.sourceTag}, true));
        }
    }
}
