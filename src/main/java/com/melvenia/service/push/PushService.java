package com.melvenia.service.push;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.melvenia.android.model.bean.setting.PushConnectParam;
import com.brinevik.framwork.util.PrefsUtil;
import com.ibm.micro.client.mqttv3.MqttClientPersistence;
import com.ibm.micro.client.mqttv3.MqttException;

/**
 * Keeps the push connection alive: fetches connect parameters, opens a PushConnection, watches
 * connectivity and schedules backoff reconnects.
 */
public class PushService extends Service {
	static private int defaultPort = 1883;

	/** 是否支持自动重连 */
	private static boolean autoReconnect = true;

	/** 保持连接时长 */
	private static short keepAliveSeconds = 15 * 60;

	/** 订阅的消息质量 */
	private static int[] qosLevels = { 0 };

	/** 已经重试的次数 */
	private static int retryCount = 0;

	private static final String TAG = "DemoPushService";

	/** 连接是否正在进行 */
	private static boolean connectInProgress = false;

	public static String actionPrefix = "cmdm";

	private static final String actionStart = actionPrefix + ".START";

	private static final String actionStop = actionPrefix + ".STOP";

	private static final String actionKeepAlive = actionPrefix + ".KEEP_ALIVE";

	private static final String actionReconnect = actionPrefix + ".RECONNECT";

	public static boolean needSubscribe = true; // 是否需要重新订阅消息

	public static boolean showMainPage = false; // 点击通知是进入主页还是进入引导页

	public static PushConnectParam connectParam = null; // 推送连接参数

	SharedPreferences preferences;

	ConnectivityManager connectivityManager;

	boolean started;

	boolean receiverRegistered;

	long lastAttemptTime;

	PushConnection connection;

	private NotificationManager notificationManager;

	/*
	 * Control of reconnection attempts
	 * reconnectCount 已经重试的次数
	 * reconnectEnabled 是否支持重连
	 */
	int reconnectCount = 0;
	boolean reconnectEnabled = true;

	/*
	 * MQTT message persistence
	 */
	MqttClientPersistence persistence = null;

	public boolean connected = false;
	public boolean hasNetwork = false;


	// 连接成功之后的处理工作
	public Handler connectHandler = new PushConnectHandler(this);

	// 标记推送连接已开启
	void markStarted() {
		// The persisted flag lets onCreate restart the connection after the process is recreated.
		preferences.edit().putBoolean("isStarted", true).commit();
		started = true;
	}

	// 是否需要自动重连
	boolean shouldReconnect() {
		return reconnectEnabled;
	}

	// 订阅成功后重置重连间隔，取消已设置的重连
	void onTopicsSubscribed() {
		preferences.edit().putLong("retryInterval", 10000L).commit();
		cancelReconnect();
	}

	// 关闭自动重连
	boolean disableReconnect() {
		reconnectEnabled = false;
		// Always returns false, so callers can return its result directly.
		return false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		lastAttemptTime = System.currentTimeMillis();

		preferences = getSharedPreferences(TAG, MODE_PRIVATE);

		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			hasNetwork = true;
		} else {
			hasNetwork = false;
		}

		// Read on every create so subscription behaviour follows the stored setting.
		needSubscribe = PrefsUtil.getBooleanPrefDefaultTrue(this, "is_need_subscribe", "is_need_subscribe_key");

		/**
		 * 利用sharePrefences来处理 是否已经开启了推送功能
		 */
		if (preferences.getBoolean("isStarted", false)) {
			startConnection();
		}
	}

	@Override
	public void onDestroy() {
		String message = "Service destroyed (started=" + started + ")";
		if (started || receiverRegistered) {
			// 如停止连接
			stopConnection();
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		String message = "Service started with intent=" + intent;
		if (intent != null) {
			// A non-null intent without an action throws NullPointerException here.
			if (intent.getAction().equals(actionStop)) {
				stopConnection();
				this.stopSelf();
			} else if (intent.getAction().equals(actionStart)) {
				startConnection();
			} else if (intent.getAction().equals(actionReconnect)) {
				// Reconnect alarms are ignored while offline; ConnectivityReceiver reconnects when
				// the network returns.
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()) {
					connectIfIdle();
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 建立连接 1check he connection status first 2then fetch the paramters 3 request the connection
	 * to Push Server
	 */
	private synchronized void startConnection() {
		// When already started this only re-subscribes topics and does not fetch parameters or
		// register the receiver again.
		if (started) {
			String connectInfo = "mStarted :" + started;
			if (connection != null) {
				try {
					connection.subscribeTopics();
				} catch (MqttException e) {
					e.printStackTrace();
				}
			}
			Log.w(TAG, "Attempt to start connection that is already active");
		} else {
			String connectInfo = "mStarted :" + started;
			// started is not set on this path, so a second call repeats the fetch.
			fetchConnectParams();
			if (!receiverRegistered) {
				registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
				receiverRegistered = true;
			}
		}
		reconnectEnabled = true;
	}

	private synchronized void stopConnection() {
		try {
			if (receiverRegistered) {
				receiverRegistered = false;
				unregisterReceiver(connectivityReceiver);
			}
			if (started) {
				// Clearing the persisted flag stops onCreate from reconnecting automatically.
				preferences.edit().putBoolean("isStarted", false).commit();
				started = false;

				// Any exception here or in disconnect is swallowed.
				cancelReconnect();

				if (connection != null) {
					connection.disconnect();
					connection = null;
				}
			} else {
				Log.w(TAG, "Attempt to stop connection not active.");
			}
		} catch (Exception e) {

		}

	}

	/**
	 * 获取连接参数 1 首先读取设备ID 2 有网络时请求服务端获取连接参数
	 */
	private synchronized void fetchConnectParams() {
		String deviceId = PrefsUtil.getStringPref(this, "deviceID", "deviceID");
		if (deviceId == null) {
			// No stored device id: use the client id the poll service sends.
			PushNotifier.getInstance(this);
			deviceId = PushNotifier.getClientId();
		}
		if (deviceId != null) {
			String message = "Device ID is :" + deviceId;
			// The fetch only happens with a network; otherwise it waits for the connectivity
			// receiver to call connectIfIdle.
			if (hasNetwork) {
				new Thread(new ConnectParamFetchTask(this, deviceId)).start();
			}
		}
	}

	/*
	 * Schedule a reconnect after a reasonable amount of time. We also consider the time that we were
	 * connected, so we widen the reconnect interval in case of frequent failures.
	 * 
	 * 如果多次重试间隔比较短，扩大重试的时间间隔
	 */
	public final void scheduleReconnect(long startTime) {

		long interval = preferences.getLong("retryInterval", 10000L);

		long now = System.currentTimeMillis();
		long elapsed = now - startTime;

		/*
		 * If more time than the current interval has passed since startTime, we
		 * reset the interval to a low start point.
		 * Otherwise we scale back our reconnect attempts
		 * 
		 * 比较当前时间和开始连接时间的时间差
		 */
		if (elapsed < interval) {
			interval = Math.min(interval * 4, 1800000L);
		} else {
			interval = 10000L;
		}

		String message = "Rescheduling connection in " + interval + "ms.";

		// The interval is persisted so the backoff continues across service restarts.
		preferences.edit().putLong("retryInterval", interval).commit();

		Intent i = new Intent();
		i.setClass(this, PushService.class);
		i.setAction(PushService.actionReconnect);
		// Same request code and action as cancelReconnect, so the cancel matches this alarm.
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// set() is one-shot; each failure has to call this again to retry.
		alarmManager.set(AlarmManager.RTC_WAKEUP, now + interval, pi);

	}

	public final void cancelReconnect() {
		Intent i = new Intent();
		i.setClass(this, PushService.class);
		i.setAction(PushService.actionReconnect);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.cancel(pi);
	}

	final synchronized void connectIfIdle() {
		// Skips when a connection exists or the service was stopped, so repeated connectivity
		// broadcasts do not open a second connection.
		if (connection == null && started) {
			fetchConnectParams();
		}
	}

	/*
	 * Monitors the status of the connectivity on the device. If the device loses connectivity
	 * and then the connectivity is restored, we reconnect immediately.
	 */
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

}
