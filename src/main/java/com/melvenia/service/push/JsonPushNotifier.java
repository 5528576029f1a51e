/*
 * Turns JSON push payloads into status-bar notifications. getInstance records a context, creates
 * the single instance and loads the shared JSON mapper. notifyFromJson hands each non-empty
 * payload to a JsonPushTask on the default thread pool, and that task reads the mapper, context
 * and notification manager from this class. getInstance must run before any other member, because
 * they all depend on appContext or mapper.
 */
package com.melvenia.service.push;

import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import com.melvenia.android.model.dao.MapperFactory;
import com.melvenia.app.CmdmApplication;
import com.melvenia.thread.ThreadPools;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 
 * description :将服务器推送的 JSON 消息显示为通知<br/>
 */
public final class JsonPushNotifier {

	// Only allow one instance of this class
	private static JsonPushNotifier instance = null;

	static ObjectMapper mapper = null;

	static Context appContext = null;

	NotificationManager notificationManager = null;

	private JsonPushNotifier() {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}

	/**
	 * The application singleton is preferred over the given context, and appContext is reassigned
	 * on every call, even after the instance exists.
	 */
	public static JsonPushNotifier getInstance(Context context) {
		if (CmdmApplication.getInstance()!=null) {
			appContext = CmdmApplication.getInstance();
		}else {
			appContext = context;
		}

		if (instance == null) {
			instance = new JsonPushNotifier();
		}
		if (mapper == null) {
			mapper = MapperFactory.getMapper();
		}
		return instance;
	}

	public void notifyFromJson(final String json) {
		if (json == null || "".equals(json)) {
			return;
		}
		ThreadPools.executeDefault(new JsonPushTask(this, json));
	}

	public static String getAndroidId() {
		String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId;
	}
}
