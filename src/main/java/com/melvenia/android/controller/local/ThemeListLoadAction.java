/*
 * Action 9 loads the downloaded-theme list. It queues a high-priority RequestTask on the
 * fragment's logicBase with no parameters. It then passes the paged DownloadedThemeInfoDto result
 * to the fragment's view under id 9; LocalThemeFragment fires it on every resume.
 */
package com.melvenia.android.controller.local;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.download.DownloadedThemeInfoDto;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class ThemeListLoadAction
    extends ActionBase<Object, BasePagingBean<DownloadedThemeInfoDto>>
{

    public ThemeListLoadAction(LocalThemeFragment localthemefragment)
    {
        super(9);
        fragment = localthemefragment;
    }

    @Override
    public void action(Object obj)
    {
        ActionRequester requester = fragment.logicBase;
        int i = getActionId();
        // null parameters: the list request takes no input.
        ThreadPools.executeHighPriority(new RequestTask(requester, i, null));
    }

    @Override
    public void actionBack(ActionResult<BasePagingBean<DownloadedThemeInfoDto>> actionresult)
    {
        fragment.baseView.response(getActionId(), actionresult);
    }

    final LocalThemeFragment fragment;
}
