/*
 * Keeps a static reference to the running application and starts the download, data-sync and
 * traffic-statistics services at launch. It tracks open activities so exit can stop services and
 * finish them. Activities report the foreground context and the main activity here, and
 * getCurrentActivityContext falls back to the main activity when no foreground context is set.
 */
package com.melvenia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.melvenia.business.DataSynchronization.DataSynchronizationService;
import com.melvenia.app.service.TrafficstatisticsService;
import com.melvenia.business.recommend.RecommendInitializer;
import com.melvenia.message.MessageRoute;
import com.melvenia.service.download.DownloadService;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.framwork.util.PrefsUtil;

import java.util.LinkedList;
import java.util.List;

public class CmdmApplication extends Application {

	private static CmdmApplication instance = null;

	private Context currentActivityContext = null;
	private Activity mainActivity = null;

	/**
	 * Activities stay listed from addActivity until removeActivity; exit finishes each one still
	 * in the list.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();

	public static CmdmApplication getInstance() {

		return instance;
	}

	@Override
	public void onCreate() {
		// Set before anything else so static getInstance callers made during startup see this
		// object.
		instance = this;
		super.onCreate();
		MessageRoute.init();

		Context context = null;
		Intent intent = null;

		// 启动下载service
		context = getApplicationContext();
		intent = new Intent();
		intent.setClass(getApplicationContext(), DownloadService.class);
		context.startService(intent);
		context.startService(new Intent(context, DataSynchronizationService.class));
		context.startService(new Intent(context, TrafficstatisticsService.class));

	}

	public void initDefaultOpus() {
		RecommendInitializer opusManager = new RecommendInitializer(
				getApplicationContext());
		opusManager.init();
	}

	public Context getCurrentActivityContext() {
		return currentActivityContext != null ? currentActivityContext
				: mainActivity;
	}

	/**
	 * True only while some activity has set a foreground context and not yet cleared it, unlike
	 * getCurrentActivityContext, which may return the main activity instead.
	 */
	public boolean checkCurrentActivityContext() {
		return currentActivityContext != null;
	}

	public void setCurrentActivityContext(Context context) {
		currentActivityContext = context;
	}

	public void setMainActivity(Activity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public Activity getMainActivity() {
		return mainActivity;
	}

	@Override
	public Context getApplicationContext() {
		return super.getApplicationContext();
	}

	/**
	 * 向Activity列表中添加Activity对象
	 * 
	 */
	public void addActivity(Activity activity) {
		this.activityList.add(activity);
	}

	/**
	 * 向Activity列表中移除Activity对象
	 */
	public void removeActivity(Activity activity) {
		if (activity != null) {
			this.activityList.remove(activity);
		}
	}

	/**
	 * 关闭Activity列表中的所有Activity
	 * 
	 */
	public void exit() {
		// An exception from stopping services, reading the preference or finishing activities is
		// printed and skips the remaining steps.
		try {

			Context context = getApplicationContext();
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					DataSynchronizationService.class);
			// Only the sync and download services are stopped here; the traffic statistics service
			// started in onCreate is left running.
			context.stopService(intent);

			Context downloadContext = getApplicationContext();
			Intent downloadIntent = new Intent();
			downloadIntent.setClass(getApplicationContext(),
					DownloadService.class);
			downloadContext.stopService(downloadIntent);

			// Cache files are cleared only when the boolean preference auto_clear is set.
			if (PrefsUtil.getBooleanPref(this, "auto_clear",
					"auto_clear")) {
				AppUtil.clearCacheFiles();
			}
			for (Activity activity : activityList) {
				activity.finish();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否运行在android上，这个方法在非UI线程也可以访问
	 */
	public static boolean isAndroid() {
		String device = "android";
		if (device != null && device.toLowerCase().equals("android")) {
			return true;
		}
		return false;
	}

}
