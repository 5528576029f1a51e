/*
 * Action 19 reads the package name from the theme's saved APK through
 * PackageManager.getPackageArchiveInfo and wraps it in a package: URI. It then starts a DELETE
 * intent with that URI from the fragment's context, so the system can prompt to uninstall the
 * installed package of that name.
 */
package com.melvenia.android.controller.local;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.melvenia.android.model.bean.download.DownloadedThemeInfoDto;
import com.melvenia.app.activity.ActionJump;

final class UninstallApkAction
    extends ActionJump
{
    final LocalThemeFragment fragment;

    public UninstallApkAction(LocalThemeFragment localthemefragment)
    {
        super(19);
        fragment = localthemefragment;
    }

    @Override
    public void action(Object obj)
    {
        DownloadedThemeInfoDto downloadedthemeinfodto = (DownloadedThemeInfoDto)obj;
        Context context = fragment.mContext;
        String s = downloadedthemeinfodto.getSavePath();
        // obj1 first holds the PackageManager and is then reused for the Uri.
        Object obj1 = context.getPackageManager();
        PackageInfo packageinfo = ((PackageManager) (obj1)).getPackageArchiveInfo(s, 1);
        String s1;
        // If the archive can't be read, for example a missing or non-APK file, packageinfo is null
        // and the URI is built with an empty package name.
        if(packageinfo != null)
            s1 = packageinfo.applicationInfo.packageName;
        else
            s1 = "";
        // A package named x.y gives the URI package:x.y.
        obj1 = Uri.fromParts("package", s1, null);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DELETE");
        intent.setData(((Uri) (obj1)));
        intent.addFlags(0x10000000);
        fragment.mContext.startActivity(intent);
    }
}
