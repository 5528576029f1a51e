/*
 * Brings up a mobile network feature for an APN type and reports when it has a network interface.
 * The constructor starts a handler thread whose ServiceHandler receives connectivity events from a
 * NetworkConnectivityListener. connect() requests the feature through ConnectivityManager and,
 * while the request is pending, blocks on a semaphore that handleMessage releases once an event
 * for the same type arrives. Both threads write mNetInterface, and connect() returns true only if
 * it is non-empty afterwards. Results go to the IConnectNetResult callback, and bindInterface()
 * passes the recorded name to ApInterface.
 */
package com.brinevik.oms.newnetwork;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;

import java.net.Socket;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import oms.dataconnection.helper.v15.ConnectByAp;
import oms.dataconnection.helper.v15.ApInterface;
import oms.dataconnection.helper.v15.NetworkConnectivityListener;

public class ConnectByApSubClass {

	private HandlerThread handlerThread = null;
	private static final String TAG = ConnectByAp.class.getSimpleName();
	public static final String Net_Change = "ConnectByApSubClass";
	/**
	 * 最后连接的apType。
	 */
	private String apType = "";
	public ConnectivityManager mConnMgr;
	/**
	 * Interface name of the last connection, or empty. It is written by connect() on the caller's
	 * thread and by handleMessage() on the handler thread, and read by bindInterface() and
	 * sendBCast().
	 */
	public String mNetInterface = "";
	private Context mContext;
	private ServiceHandler mServiceHandler;
	private IConnectNetResult mConnectNetResult;
	private boolean isBind = false;

	public ConnectByApSubClass(Context context,
			IConnectNetResult _mConnectNetResult) {
		Log.i("my4", "re init()");
		isBind = false;
		mNetInterface = "";
		mContext = context;
		handlerThread = new HandlerThread("handlerthread111");
		handlerThread.start();
		mConnMgr = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Events are handled on this thread rather than the caller's, so connect() can block in
		// waitNotification() while handleMessage() runs.
		mServiceHandler = new ServiceHandler(handlerThread.getLooper(), context);
		mConnectNetResult = _mConnectNetResult;
	}

	/**
	 * 使用apType 去联网
	 * 
	 */
	public boolean connect(String apType, long waittime) {
		boolean isConnectCmwap = false;
		if (apType == null) {
			return isConnectCmwap;
		}
		this.apType = apType;
		mNetInterface = "";
		semaphore.drainPermits();

		// After disconnect() the handler is null, so this instance can no longer connect.
		if (mServiceHandler == null) {
			return isConnectCmwap;
		}
		// 正在申请联网资源
		Log.i("main", "," + "start use :" + apType);
		// Network type 0 is the mobile type. A return of 0 is treated as already active and 1 as
		// pending; any other code leaves mNetInterface empty, so the call returns false.
		int startUsingResult = mConnMgr.startUsingNetworkFeature(0, apType);
		Log.i("main", startUsingResult + ",result:" + "apType:" + apType);
		Log.i("main", startUsingResult + ",apType:" + apType);
		switch (startUsingResult) {
		case 0: {// 已经连接上网络
			if (TextUtils.equals("internet", apType)) {
				// mNetInterface was cleared above, so this branch always runs for the internet
				// type: the binding is cleared and Reconnect() is signalled.
				if (mNetInterface.length() == 0) {
					mNetInterface = "";
					ApInterface.setInterface(null);
					sendBCast(false);
				}
			} else {
				NetworkInfo[] allNetworkInfos = mConnMgr.getAllNetworkInfo();
				// Takes the interface of the first connected network whose type matches. A name
				// that is blank after trimming sends no callback.
				for (NetworkInfo networkInfo : allNetworkInfos) {
					if (apType.equals(ApInterface.getApType(networkInfo))) {
						if (networkInfo.isConnected()) {
							Log.i("main", "000  getInterfaceName"
									+ ApInterface.getInterfaceName(networkInfo));
							mNetInterface = ApInterface.getInterfaceName(networkInfo);
							// 连接成功
							if (!mNetInterface.trim().equals("")) {
								sendBCast(true);
							}
							break;
						}
					}
				}
			}
			break;
		}
		case 1: { // 正在申请
			Log.d(TAG, "wait for notify from ServiceHandler...");
			// Blocks until handleMessage() releases a permit or the time runs out. Any interface
			// name has already been set on the handler thread by then.
			waitNotification(waittime);
			Log.d(TAG, "wait for notify from ServiceHandler...returned");
			break;
		}
		default:
			break;
		}

		// The result depends only on whether an interface name has been recorded during this call,
		// since connect() clears it before requesting the feature.
		if ((mNetInterface == null) || (mNetInterface.equals(""))) {
			isConnectCmwap = false;
		} else {
			isConnectCmwap = true;
		}
		return isConnectCmwap;
	}

	/**
	 * 绑定联网接口
	 */
	public boolean bindInterface() {
		Log.i("main", "bindInterface:" + mNetInterface);
		// A null name leaves the ApInterface binding unchanged, while an empty one clears it; both
		// return false.
		if (mNetInterface == null) {
			return false;
		}
		if (mNetInterface.length() <= 0) {
			ApInterface.setInterface(null);
			return false;
		} else {
			Log.i("main", "bindInterface---set interface:" + mNetInterface);
			ApInterface.setInterface(mNetInterface);
			isBind = true;
			return true;
		}
	}

	public void bindNullInterface() {
		ApInterface.setInterface(null);
	}

	/**
	 * 使用apId 去联网
	 * 
	 * @param _apId
	 *            apId
	 * @param waittime
	 *            连接超时时间
	 * @return 返回是否联网成功
	 */
	public boolean connect(int _apId, long waittime) {
		if (_apId == -1) {
			return false;
		}
		Uri uri = Telephony.Carriers.CONTENT_URI;
		// Reads the TYPE column of the carriers row whose _ID equals the id. If no row matches,
		// type stays null and connect(String, long) returns false.
		Cursor c = mContext.getContentResolver().query(uri,
				new String[] { Telephony.Carriers.TYPE },
				String.format("%s=\"%s\"", Telephony.Carriers._ID, _apId),
				null, null);
		if (c == null) {
			return false;
		}
		String type = null;
		if (c.moveToNext()) {
			type = c.getString(0);
		}
		c.close();
		Log.i("my", "apType+" + type);
		boolean result = connect(type, waittime);
		return result;
	}

	/**
	 * 释放wap 联网资源
	 */
	public void disconnect() {
		// Stops the listener and the thread. After this, connect(String, long) returns false
		// because mServiceHandler is null.
		if (mServiceHandler != null) {
			mServiceHandler.disconnect();
			mServiceHandler = null;
		}
		handlerThread.quit();
		handlerThread = null;
		ApInterface.setInterface(null);
	}

	public void disNotUseNetWorkType(int apId) {
		Uri uri = Telephony.Carriers.CONTENT_URI;
		Cursor c = mContext.getContentResolver().query(uri,
				new String[] { Telephony.Carriers.TYPE },
				String.format("%s=\"%s\"", Telephony.Carriers._ID, apId), null,
				null);
		if (c == null) {
			return;
		}
		String type = null;
		if (c.moveToNext()) {
			type = c.getString(0);
		}
		c.close();
		Log.i("main", "stop use cmwap :" + type);
		// Releases the feature for the type stored in the carriers row; if no row matches, type is
		// null.
		int results = mConnMgr.stopUsingNetworkFeature(0, type);
		Log.i("main", "stop use wap :" + results);
	}

	/**
	 * 发送通知
	 * 
	 * @param ipPortIsSuccess
	 *            是否连接成功
	 */
	private void sendBCast(boolean ipPortIsSuccess) {
		// Success needs both the flag and a recorded interface. Otherwise the callback is
		// Reconnect(), which runs on whichever thread called this, the caller's or the handler's.
		if (ipPortIsSuccess && !mNetInterface.equals("")) {
			mConnectNetResult.ConnectSuccess();
		} else {
			mConnectNetResult.Reconnect();
		}
	}

	/**
	 * 
	 * @param millisec
	 *            等待时间 如果为小于0 那么为一直等到通知
	 */
	private void waitNotification(long millisec) {
		// Calculate try_delay: maximal try count for 100
		long try_delay = 0;
		// A wait is split into up to 99 slices of try_delay ms. For example, 10000 gives 100 ms
		// slices, about 9.9 s in all, and 50 gives 1 ms slices. Zero or less waits in 300 ms
		// slices with no limit, because count never advances.
		if (millisec <= 0) {
			try_delay = 300;
		} else if (millisec <= 100) {
			try_delay = 1;
		} else {
			try_delay = millisec / 100;
		}
		// Wait notification
		int count = 1;

		while (100 > count) {
			Log.d(TAG, "try wait: " + try_delay + "ms/" + millisec + "ms");
			if (waitState(try_delay))
				break;

			if (0 < millisec)
				count++;
		}
	}

	/**
	 * Starts with no permits; each notifyState() adds one. connect() drops permits left from
	 * earlier events before it requests the feature.
	 */
	private Semaphore semaphore = new Semaphore(0);

	/**
	 * A positive timeout waits at most that many ms, zero or less blocks until a permit arrives,
	 * and an interrupt returns false.
	 */
	public boolean waitState(long timeout) {
		try {
			if (timeout > 0) {
				if (semaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS)) {
					return true;
				}
			} else {
				semaphore.acquire();
				return true;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void notifyState() {
		semaphore.release();
	}

	public class ServiceHandler extends Handler {
		private static final int EVENT_DATA_STATE_CHANGED = 1;

		private NetworkConnectivityListener mConnectivityListener;

		/**
		 * The listener posts EVENT_DATA_STATE_CHANGED messages to this handler from construction
		 * until disconnect().
		 */
		public ServiceHandler(Looper looper, Context context) {
			super(looper);

			mConnectivityListener = new NetworkConnectivityListener(context);
			mConnectivityListener
					.setServiceHandler(this, EVENT_DATA_STATE_CHANGED);
			mConnectivityListener.startListening();
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			Log.d(TAG, "handle message: msg.what=" + msg.what);
			switch (msg.what) {
			case EVENT_DATA_STATE_CHANGED:
				Log.d(TAG, "Network status changed");
				if (mConnectivityListener != null) {
					NetworkInfo info = mConnectivityListener.getNetworkInfo();
					// A null info breaks out and still releases a permit below, so the waiter
					// wakes without an interface.
					if (info == null)
						break;
					String apType = ApInterface.getApType(info);
					Log.i("main", "111  apType:" + apType);
					// Events of another type neither complete nor end the wait.
					if (!TextUtils.equals(ConnectByApSubClass.this.apType, apType)) {
						return;
					}

					NetworkInfo.State state = info.getState();
					if (state == NetworkInfo.State.CONNECTED) {
						// For the internet type no interface is recorded, so the permit below
						// wakes connect() with a false result.
						if (TextUtils.equals("internet", apType)) {
							Log.i("main", "333 info.getInterfaceName:"
									+ ApInterface.getInterfaceName(info));
							if (mNetInterface.length() == 0) {
								mNetInterface = "";
							}
						} else {
							Log.i("main", "22222 info.getInterfaceName:"
									+ ApInterface.getInterfaceName(info));
							// Records the name, releases one permit and returns early, so the
							// shared permit below is not added a second time.
							if (ConnectByApSubClass.this.apType.equals(apType)
									&& !ApInterface.getInterfaceName(info).equals("")) {
								mNetInterface = ApInterface.getInterfaceName(info);
								notifyState();
								sendBCast(true);
								return;
							}
						}
					} else if (state == NetworkInfo.State.DISCONNECTED) {
						NetworkInfo.DetailedState detailedState = info
								.getDetailedState();
						String reason = info.getReason();
						// The failure reasons checked here and any other disconnect differ only in
						// what is logged.
						if (detailedState == NetworkInfo.DetailedState.FAILED
								|| TextUtils.equals(reason,
										"deactivedByNetwork")
								|| TextUtils
										.equals(reason,
												"roamingOn")) {
						} else {
							Log.d(TAG, "Network status changed, detailState: "
									+ detailedState + ", reason: " + reason);
						}
					} else {
						Log.d(TAG, "Network status changed, current state: "
								+ state);
					}
				} else {
					// Without a listener no permit is released, so a waiter runs until its
					// timeout.
					return;
				}
				break;
			default:
				Log.w(TAG, "what=" + msg.what);
				break;
			}

			// notify waitting
			Log.i("main", "4444 notify");
			// Any other event of the requested type (such as its failure) also wakes the waiter,
			// and connect() then returns false.
			ConnectByApSubClass.this.notifyState();
		}

		public void disconnect() {
			// Stops event delivery; the outer disconnect() quits the thread itself.
			mConnectivityListener.stopListening();
		}
	}
	
}
