/*
 * Action 18 opens ThemeDetailFragmentActivity for a theme given as a ViewActionParam that wraps
 * [opusId, opusName]. It first stores that array in the fragment's pendingParam, so
 * PendingJumpCallback can replay the same jump after login. The channel id comes from the THEME
 * category and the tibet channel id from TIBET_ZT.
 */
package com.melvenia.android.controller.local;

import android.content.Intent;

import com.melvenia.android.controller.theme.ThemeDetailFragmentActivity;
import com.melvenia.app.activity.ActionJump;
import com.melvenia.api.ChannelCategory;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.ViewActionParam;
import com.melvenia.tibet.code.TibetCategory;

final class ThemeDetailJumpAction
    extends ActionJump
{
    final LocalThemeFragment fragment;

    public ThemeDetailJumpAction(LocalThemeFragment localthemefragment)
    {
        super(18);
        fragment = localthemefragment;
    }

    @Override
    @LogMoveAction(Channel = LogChannelEnum.LOCALTION, moveAction = LogMoveActionEnum.JUMPTOPAGE)
    public void action(Object obj)
    {
        String as[] = (String[])((ViewActionParam)obj).getParam();
        // The array is stored before the activity starts and stays there until PendingJumpCallback
        // replays and clears it.
        fragment.pendingParam = as;
        Intent intent = new Intent();
        // Appending the numeric id to "" turns it into decimal text; an id of 7 becomes "7".
        intent.putExtra("channelId", (new StringBuilder()).append("").append(ChannelCategory.THEME.getId()).toString());
        intent.putExtra("opusId", as[0]);
        intent.putExtra("opusName", as[1]);
        intent.putExtra("tibetChannelId", TibetCategory.TIBET_ZT.toString());
        intent.setClass(fragment.mContext, ThemeDetailFragmentActivity.class);
        // The activity is started through the fragment, not through mContext.
        fragment.startActivity(intent);
    }
}
