/*
 * Action 17 runs after a delete is confirmed. It builds [THEME category id as text, theme id] and
 * calls logicBase.runRequest itself instead of queuing a RequestTask. The result goes to the
 * fragment's view under id 17.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.api.ChannelCategory;
import com.brinevik.framwork.ActionResult;

final class ThemeLogRequestAction
    extends ActionBase
{
    final LocalThemeFragment fragment;

    public ThemeLogRequestAction(LocalThemeFragment localthemefragment)
    {
        super(17);
        fragment = localthemefragment;
    }

    @Override
    public void action(Object obj)
    {
        String s = (String)obj;
        String as[] = new String[2];
        as[0] = (new StringBuilder()).append("").append(ChannelCategory.THEME.getId()).toString();
        // toString on a String returns the same string; a null argument throws
        // NullPointerException here.
        as[1] = s.toString();
        fragment.logicBase.runRequest(getActionId(), as);
    }

    @Override
    public void actionBack(ActionResult actionresult)
    {
        fragment.baseView.response(getActionId(), actionresult);
    }
}
