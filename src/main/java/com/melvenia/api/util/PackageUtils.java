/*
 * Answers questions about installed and running packages through ActivityManager and
 * PackageManager. isApkInstalled reads the package name from an APK file and passes it to
 * isPackageInstalled. getPackageVersion reads the versionName of an installed package. The
 * top-of-task check looks only at the most recent running task.
 */
package com.melvenia.api.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 包处理工具类
 */
public final class PackageUtils {
	
	/**
     * 通过包名判断应用是否在最上层运行
     * @param packageName	判断的包名
     * @return	在最上层返回true 否则返回false
     */
	public static boolean isPackageOnTop(Context context,String packageName){
    	boolean isRuncontain = false;
    	ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    	// getRunningTasks(1) returns at most the most recent task. On newer Android versions it
    	// may report only the caller's own tasks.
    	List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
    	for (ActivityManager.RunningTaskInfo info : list) {
    		// 获取当前最上端的包名
    		if(info.topActivity.getPackageName().equals(packageName)){ 
    			// 验证任务的根Activity也属于该应用
    			if(info.baseActivity.getPackageName().equals(packageName)){
    				isRuncontain = true;
    				break;
    			}
    		}
    	}
    	return isRuncontain;
	}
	
	/**
     * 通过包名判断应用是否安装
     * @param packageName	判断的包名
     */
    public static boolean isPackageInstalled(Context context, String packageName){
    	boolean result = false;
        try { 
            PackageManager manager = context.getPackageManager(); 
            // getPackageInfo throws NameNotFoundException for a missing package, so reaching the
            // next line means it is installed. Other exceptions propagate.
            manager.getPackageInfo(packageName, 0); 
            result = true; 
        } catch (PackageManager.NameNotFoundException e) { 
            result = false; 
        } 
        return result;
    }
    
    /**
     * 通过apk判断该应用是否安装
     * @param context
     * 		上下文
     * @param apkPath
     * 		apk的路径
     */
    public static boolean isApkInstalled(Context context, String apkPath){
    	boolean result = false;
    	try {
    		PackageManager packageManager = context.getPackageManager();
    		// Parses the archive without installing it. A null result means the file could not be
    		// read as a package.
    		PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
			if(packageInfo != null){
				String packageName = packageInfo.applicationInfo.packageName;
				// An empty package name skips the check and reports false.
				if(!packageName.equals("")){
					result = isPackageInstalled(context, packageName);
				}
			}
		} catch (Exception e) {
			// Any exception is printed and the result stays false.
			e.printStackTrace();
		}
    	return result;
    }
    
    /**
     * 获取已安装应用的版本名
     * @param context
     * 		上下文
     * @param packageName
     * 		包名
     */
    public static String getPackageVersion(Context context,String packageName){
    	String version = "";
    	try {
    		PackageManager packageManager = context.getPackageManager();
    		PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
			// A missing package leaves the empty string, while an installed package without a
			// versionName returns null.
			version = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return version;
    }
}
