/*
 * Acts on the finished-download button. Depending on the button's current text, it either opens
 * the system installer for the downloaded APK or launches the launcher activity of the package
 * inside it. The compared text is the one refreshDownloadState sets from whether the package is
 * installed. The APK path comes from the download record, or else from the owner's last onComplete
 * path.
 */
package com.melvenia.android.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.melvenia.api.util.ToastUtils;
import com.brinevik.tibet.R;

import java.io.File;

final class InstallUseClickListener
  implements View.OnClickListener
{
  final ThemeIntroduceView owner;

  InstallUseClickListener(ThemeIntroduceView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
	  String apkPath;
	  // A record path without ".apk" (or none yet, when the record was read before the download
	  // finished) falls back to the path reported by onComplete, which is null until a completion
	  // has arrived in this view.
	  if (this.owner.themeActivity.detailInfo.dltd.savePath != null
			  && this.owner.themeActivity.detailInfo.dltd.savePath.contains(".apk")) {
	   apkPath = this.owner.themeActivity.detailInfo.dltd.savePath;
	  }
	  else {
	   apkPath = this.owner.savePath;
	  }
	  // An empty or null path only shows an error toast, and neither action runs.
	  if ((apkPath == null) || (apkPath.equals(""))) {
	   ToastUtils.showShort(this.owner.mContext, "获取文件信息出错！");
	  }
	  else if (this.owner.installUseButton.getText().equals(this.owner.mContext.getString(R.string.txt_install))) {
	   Intent installIntent = new Intent(Intent.ACTION_VIEW);
	   // NEW_TASK is set because the start goes through the owner's context, which need not be an
	   // activity.
	   installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	   installIntent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
	   this.owner.mContext.startActivity(installIntent);
	  }
	  else if (this.owner.installUseButton.getText().equals(this.owner.mContext.getString(R.string.txt_use))) {
	   Context context = this.owner.mContext;
	   // The package name is read from the archive file itself; unreadable archive info gives an
	   // empty name, and nothing is launched.
	   PackageInfo archiveInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
	   String packageName;
	   if (archiveInfo != null) {
	    packageName = archiveInfo.applicationInfo.packageName;
	   }
	   else {
	    packageName = "";
	   }
	   if ((packageName != null) && (!packageName.equals(""))) {
	    // launch the installed package's launcher activity
	    try {
	     // Throws NameNotFoundException when the package is not installed; it is printed and
	     // nothing is started.
	     PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
	     PackageManager pm = context.getPackageManager();
	     Intent intent = new Intent("android.intent.action.MAIN", null);
	     intent.addCategory(Intent.CATEGORY_LAUNCHER);
	     intent.setPackage(packageInfo.packageName);
	     // Only the first launcher activity of the package is used; an empty result makes next()
	     // throw, which the general catch prints.
	     ResolveInfo resolveInfo = (ResolveInfo)pm.queryIntentActivities(intent, 0).iterator().next();
	     if (resolveInfo != null) {
	      String packageName_ = resolveInfo.activityInfo.packageName;
	      String className = resolveInfo.activityInfo.name;
	      Intent intent_ = new Intent("android.intent.action.MAIN");
	      intent_.addCategory(Intent.CATEGORY_LAUNCHER);
	      ComponentName cn = new ComponentName(packageName_, className);
	      intent_.setComponent(cn);
	      context.startActivity(intent_);
	     }
	    } catch (PackageManager.NameNotFoundException e) {
	     e.printStackTrace();
	    } catch (Exception e) {
	     e.printStackTrace();
	    }
	   }
	  }
  }
}
