/*
 * Works the same way as OpusActionClickListener but with action 1507329. When canClick allows it,
 * it passes channelId, bookOpusId and sourceTag in a ViewActionParam to the LocalDownloadView
 * callback.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.log.ViewActionParam;

final class SecondaryOpusActionClickListener implements View.OnClickListener {
    final LocalDownloadView owner;

    SecondaryOpusActionClickListener(LocalDownloadView view) {

        owner = view;

    }

    @Override
    public final void onClick(View v) {
        if (owner.canClick()) {

            owner.iCallBack.viewAction(
                    1507329,
                    ViewActionParam.getInstance(new String[]{owner.channelId, owner.bookOpusId, owner.sourceTag}, true));
        }
    }
}
