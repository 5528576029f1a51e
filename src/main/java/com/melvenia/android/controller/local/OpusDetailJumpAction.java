/*
 * Leaves the download screen for an opus detail screen. The target is chosen from the activity's
 * channelId, isRecommend, viewMode and pluginType fields, and the channel, opus and name extras
 * plus a fragment index are passed along. A logged-in user gets the target activity started and
 * this one finished. Otherwise pendingRefresh is set and view action 10000 is raised instead. The
 * busy flag is set on entry and never cleared here; DownloadMessageHandler clears it, and until
 * then further calls do nothing.
 */
package com.melvenia.android.controller.local;

import android.content.Intent;

import com.melvenia.android.controller.OpusDetailActivityByOne;
import com.melvenia.android.controller.qbook.QbookDetailActivity;
import com.melvenia.app.activity.ActionJump;
import com.melvenia.api.ChannelCategory;
import com.melvenia.common.state.NetworkState;
import com.melvenia.log.ViewActionParam;

public final class OpusDetailJumpAction extends ActionJump {

    final LocalMyDownloadActivity activity;

    public OpusDetailJumpAction(LocalMyDownloadActivity localMyDownloadActivity) {
	 super(1179653);
	 this.activity = localMyDownloadActivity;
    }

    public final void action(Object param) {
        LocalMyDownloadActivity act = this.activity;
            if (!act.busy) {
                act.busy = true;
                // Branches are tested in order and the first match wins: the QBOOK channel, then a
                // recommend or view-mode flag of "1", then pluginType "99", then the default.
                // Integer.valueOf throws NumberFormatException when channelId is not a decimal
                // number. This braceless if pairs with the else-if below, because the inner login
                // if-else is already complete.
                if (act.channelId != null && Integer
                        .valueOf(act.channelId).intValue() == ChannelCategory.QBOOK
                                .getId())
                    if (NetworkState.hasLoginState()) {
                        Intent mintent = new Intent();
                        mintent.setClass(act,
                                QbookDetailActivity.class);
                        mintent.putExtra("channelId", act.channelId);
                        mintent.putExtra("opusId", act.opusId);
                        mintent.putExtra("opusName",
                                act.opusName);
                        // QBOOK opens QbookDetailActivity with fragment 1, the only branch that
                        // does not target OpusDetailActivityByOne.
                        mintent.putExtra("fragment", 1);
                        mintent.putExtra("tibetChannelId",
                                act.tibetChannelId);
                        act.startActivity(mintent);
                        act.finish();
                    } else {
                        // When not logged in, no screen is opened. The flag is left for the
                        // activity to act on later, and view action 10000 is raised with a
                        // ViewActionParam of null and true.
                        act.pendingRefresh = true;
                        act.viewAction(10000,
                                ViewActionParam.getInstance(null, true));
                    }
                else if ((act.isRecommend != null && act.isRecommend
                        .equals("1"))
                        || (act.viewMode != null && act.viewMode
                                .equals("1")))
                    if (NetworkState.hasLoginState()) {
                        Intent mintent = new Intent();
                        mintent.setClass(act,
                                OpusDetailActivityByOne.class);
                        mintent.putExtra("channelId", act.channelId);
                        mintent.putExtra("opusId", act.opusId);
                        mintent.putExtra("opusName",
                                act.opusName);
                        // Recommended or view-mode "1" items also get fragment 1, but in
                        // OpusDetailActivityByOne. For example, a non-QBOOK channel with
                        // isRecommend null and viewMode "1" lands here.
                        mintent.putExtra("fragment", 1);
                        mintent.putExtra("tibetChannelId",
                                act.tibetChannelId);
                        act.startActivity(mintent);
                        act.finish();
                    } else {
                        act.pendingRefresh = true;
                        act.viewAction(10000,
                                ViewActionParam.getInstance(null, true));
                    }
                else if (act.pluginType != null
                        && act.pluginType
                                .equals(String
                                        .valueOf(99)))
                    if (NetworkState.hasLoginState()) {
                        Intent mintent = new Intent();
                        mintent.setClass(act,
                                OpusDetailActivityByOne.class);
                        mintent.putExtra("channelId", act.channelId);
                        mintent.putExtra("opusId", act.opusId);
                        mintent.putExtra("opusName",
                                act.opusName);
                        // pluginType is compared as text, so "99" matches but " 99" does not; this
                        // branch opens fragment 2.
                        mintent.putExtra("fragment", 2);
                        mintent.putExtra("tibetChannelId",
                                act.tibetChannelId);
                        act.startActivity(mintent);
                        act.finish();
                    } else {
                        act.pendingRefresh = true;
                        act.viewAction(10000,
                                ViewActionParam.getInstance(null, true));
                    }
                else if (NetworkState.hasLoginState()) {
                    Intent mintent = new Intent();
                    mintent.setClass(act,
                            OpusDetailActivityByOne.class);
                    mintent.putExtra("channelId", act.channelId);
                    mintent.putExtra("opusId", act.opusId);
                    mintent.putExtra("opusName", act.opusName);
                    // This default case is also reached when channelId is null and neither flag is
                    // "1". It opens fragment 2 of OpusDetailActivityByOne.
                    mintent.putExtra("fragment", 2);
                    mintent.putExtra("tibetChannelId",
                            act.tibetChannelId);
                    act.startActivity(mintent);
                    act.finish();
                } else {
                    act.pendingRefresh = true;
                    act.viewAction(10000,
                            ViewActionParam.getInstance(null, true));
                }
            }
    }
}
