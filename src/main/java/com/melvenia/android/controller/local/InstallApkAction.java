/*
 * Action 16 for the local theme fragment takes a downloaded theme record and builds a VIEW intent
 * for its saved file, typed as an Android package archive. It starts that intent from the
 * fragment's context so the system can offer to install the file. The result callback does
 * nothing.
 */
package com.melvenia.android.controller.local;

import android.content.Intent;
import android.net.Uri;

import com.melvenia.android.model.bean.download.DownloadedThemeInfoDto;
import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

import java.io.File;

final class InstallApkAction
    extends ActionBase
{
    final LocalThemeFragment fragment;

    public InstallApkAction(LocalThemeFragment localthemefragment)
    {
        super(16);
        fragment = localthemefragment;
    }

    @Override
    public void action(Object obj)
    {
        // The argument must be a DownloadedThemeInfoDto; LocalThemeFragment passes the list item
        // picked from its context menu.
        DownloadedThemeInfoDto downloadedthemeinfodto = (DownloadedThemeInfoDto)obj;
        String s = downloadedthemeinfodto.getSavePath();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(0x10000000);
        intent.setDataAndType(Uri.fromFile(new File(s)), "application/vnd.android.package-archive");
        fragment.mContext.startActivity(intent);
    }

    @Override
    public void actionBack(ActionResult actionresult)
    {
    }
}
