/*
 * Singleton that shows a status-bar notification for each PushInfoItem and supplies the client id
 * used by poll and push requests. getInstance records the application context, or the given one,
 * and on first use creates the instance with its NotificationManager. showNotification builds the
 * tap intent from the item's enterPage and fields. getClientId falls back to a generated, saved id
 * when ANDROID_ID is empty, and it needs getInstance to have set appContext first.
 */
package com.melvenia.service.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.melvenia.api.enums.EntryPoint;
import com.melvenia.android.controller.InitActivity;
import com.melvenia.android.controller.MainActivity;
import com.melvenia.android.model.bean.setting.PushInfoItem;
import com.melvenia.app.CmdmApplication;
import com.brinevik.framwork.util.PrefsUtil;
import com.brinevik.tibet.R;

public final class PushNotifier {

	// Only allow one instance of this class
	private static PushNotifier instance = null;

	private static Context appContext = null;

	private NotificationManager nm = null;

	private PushNotifier() {

		if (nm == null) {
			nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}

	/*
	 * Get a reference to the singleton instance of this class
	 */
	public static PushNotifier getInstance(Context context) {
		/**
		 * 优先使用当前应用的Context，否则使用传入的Context
		 */
		if (CmdmApplication.getInstance() != null) {
			// appContext is reassigned on every call, while nm keeps the manager obtained through
			// the context that was current when the instance was first created.
			appContext = CmdmApplication.getInstance();
		} else {
			appContext = context;
		}

		if (instance == null) {
			instance = new PushNotifier();
		}
		
		return instance;
	}

	/**
	 * 显示消息通知
	 * 
	 * @param item
	 *            推送消息
	 */
	public void showNotification(PushInfoItem item) {
		Notification notification = new Notification();
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		/* 调用声音,振动等 */
		notification.defaults = Notification.DEFAULT_ALL;
		/* 设置状态栏上的提示图标 */
		notification.icon = R.drawable.icon;

		/* 设置notification发生时间 */
		notification.when = System.currentTimeMillis();

		Intent intent = null;
		// An intoWap item with a URL opens it in a viewer, intoApp opens InitActivity, and any
		// other page opens MainActivity or InitActivity depending on PushService.showMainPage.
		if(item.enterPage == EntryPoint.intoWap.getValue() && item.wapUrl != null){
			intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// An intoWap item without a wapUrl falls through to opening the app, since
			// Uri.parse cannot take null.
			intent.setData(Uri.parse(item.wapUrl));
		}else if(item.enterPage == EntryPoint.intoApp.getValue()){
			intent = new Intent(appContext, InitActivity.class);
		}else{
			if (PushService.showMainPage) {
				intent = new Intent(appContext, MainActivity.class);
			} else {
				intent = new Intent(appContext, InitActivity.class);
			}
		}
		// NEW_TASK is needed because the activity is started from an application context;
		// CLEAR_TOP brings an existing instance of the target screen to the front.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		intent.putExtra("from_notification", true);
		intent.putExtra("page", item.enterPage);
		intent.putExtra("info", item.info);
		intent.putExtra("id", item.id);
		intent.putExtra("tibetChannelId", item.tibetChannelId);
		intent.putExtra("channelId", item.channelId);
		intent.putExtra("columnId", item.columnId);
		intent.putExtra("opusId", item.opusId);
		intent.putExtra("opusName", item.opusName);
		// The notification's hash code is both the request code and the notification id. Distinct
		// items therefore get their own notification and pending intent unless two hashes
		// coincide, and on a match FLAG_UPDATE_CURRENT refreshes the extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(appContext,
				notification.hashCode(),
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(appContext, item.title, item.info, pendingIntent);

		nm.notify(notification.hashCode(), notification);
	}

	public static String getClientId() {
		// 得到系统的android_id
		String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		// 读取不到android_id时创建一个id并保存
		if (androidId == null || androidId.equals("")) {
			// A previously generated id is reused, so the client id stays stable across calls when
			// ANDROID_ID is unavailable.
			androidId = PrefsUtil.getStringPref(appContext, "no_client_id_time", "no_client_id_time");
			if (androidId == null || androidId.equals("")) {
				// The fallback id is "a" followed by the current time in milliseconds. It is
				// committed under no_client_id_time, so every later call returns the same value.
				androidId = "a" + System.currentTimeMillis();
				SharedPreferences settings = CmdmApplication.getInstance().getSharedPreferences("no_client_id_time", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("no_client_id_time", androidId);
				editor.commit();
			}
		}
		return androidId;
	}
}
