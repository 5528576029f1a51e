/*
 * Keeps one shared instance that connects through a cmwap access point or switches to a CMNET one,
 * by driving ConnectByApSubClass and reacting to its callbacks. connect() picks an APN id from
 * QueryApList, asks the helper to connect, then polls the isConnect flag that ConnectSuccess()
 * sets; Reconnect() retries until isGetResult is set. connectByCmNet() releases the cmwap feature,
 * registers a connectivity receiver and polls isExit, which the receiver's worker sets after a
 * CMNET connect attempt. apId, the AP list and the helper are static and shared by all these
 * paths.
 */
package com.brinevik.oms.newnetwork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.util.Vector;

import oms.dataconnection.helper.v15.ApInterface;
import oms.dataconnection.helper.v15.QueryApList;

public class ConnectCmwap implements IConnectNetResult {
	/**
	 * Static, and replaced each time the constructor runs.
	 */
	private static QueryApList mQueryApList;
	private static ConnectByApSubClass mConnectHelper;
	private boolean connectResult = false;
	
	private static int apId = -1;
	private boolean isConnect = false;
	boolean isExit = false;
	private boolean isGetResult = false;
	private NetworkInfo mNetworkInfo;

	private Context context;
	private static Object lockObj = new Object();
	private int reconnectNum = 0;
	int reconnect = 0;
	private ConnectivityBroadcastReceiver mConnectivityReceiver;
	private Context mReceiverContext;
	private static ConnectCmwap mConnectCmwap = null;

	/**
	 * 初始化mQueryApList 与 ConnectByApSubClass
	 */
	private ConnectCmwap(Context aContext) {
		super();
		context = aContext;
		mQueryApList = new QueryApList(aContext);
		mConnectHelper = new ConnectByApSubClass(aContext, this);
	}

	/**
	 * Double-checked creation under lockObj: only a call made while no instance exists builds one,
	 * and later contexts are ignored.
	 */
	public static void setInstance(Context context) {
		if (mConnectCmwap == null)
			synchronized (lockObj) {
				if (mConnectCmwap == null) {
					mConnectCmwap = new ConnectCmwap(context);
				}
			}
	}

	/**
	 * Returns null until setInstance() has run, and again after clear().
	 */
	public static ConnectCmwap getInstance() {
		if (mConnectCmwap == null) {
			return null;
		} else {
			return mConnectCmwap;
		}

	}

	/**
	 * 清理对象
	 */
	public void clear() {
		// Drops the singleton reference and the connectivity receiver; the helper thread and
		// listener keep running until disConnect().
		unregisterDataConnectionIntent();
		mConnectCmwap = null;
	}

	/**
	 * 调用底层接口，连接cmwap
	 */
	public boolean connect() {
		isGetResult = false;
		isConnect = false;
		int cmwapApidCount = 0;
		int size = mQueryApList.getApSize();
		Vector<ApnNode> proxyList = new Vector<ApnNode>();
		// Keeps entries whose trimmed proxy equals the fixed address, whose port is 80 and whose
		// title is cmwap in any case. apId ends as the id of the last entry scanned, matched or
		// not.
		for (int i = 0; i < size; i++) {
			apId = mQueryApList.getApId(i);
			String proxy = mQueryApList.getApProxy(i) == null ? null : mQueryApList.getApProxy(i).trim();
			int proxyPort = mQueryApList.getApProxyPort(i);
			String apName = mQueryApList.getApTitle(i);
			if (proxy != null) {
				if (proxy.equalsIgnoreCase("10.0.0.172") && proxyPort == 80
						&& apName.equalsIgnoreCase("cmwap")) {
					ApnNode node = new ApnNode();
					node.setId(String.valueOf(apId));
					node.setName(apName);
					node.setProxy(proxy);
					node.setPort(String.valueOf(proxyPort));
					proxyList.addElement(node);
				}
			}
		}

		if (proxyList.size() > 0) {
			// Picks the first kept entry whose name contains WAP or wap. A name like CmWap
			// contains neither, so the loop then ends on the last kept entry.
			for (int k = 0; k < proxyList.size(); k++) {
				String proxy = proxyList.get(k).getProxy();
				int proxyPort = Integer.parseInt(proxyList.get(k).getPort());
				String apName = proxyList.get(k).getName();
				apId = Integer.parseInt(proxyList.get(k).getId());
				if (apName.indexOf("WAP") > -1 || apName.indexOf("wap") > -1) {
					break;
				}

			}
			// Blocks in the helper for up to about 9.9 s while it waits for the feature.
			connectResult = mConnectHelper.connect(apId, 10000);
			
			 // After about 35 one-second sleeps this thread sets isGetResult, which stops
			 // Reconnect() from retrying.
			 new Thread(new Runnable()
	           {
	               public void run()
	               {
	            	   int j = 0;
	                   while (!isGetResult) {
	                   j++;
	                   if (j >= 35)
	                   {
	                       isGetResult = true;
	                   }
	                   try
	                   {
	                       Thread.sleep(1000);
	                   }
	                   catch (InterruptedException e)
	                   {
	                       e.printStackTrace();
	                   }
	                   }
	               }

	           }).start();
			
			
			 // Polls every 500 ms for isConnect. Forty polls take about 20 s, so this loop returns
			 // true or false before the 35 s timer would end it.
			 int i = 0;
	            while (!isGetResult)
	            {
	                try
	                {
	                    Thread.sleep(500);
	                    i++;
	                    if (isConnect)
	                    {
	                        Log.i("main", "main  cmwap return   true");
	                        return true;
	                    }
	                    if (i >= 40)
	                    {
	                    	Log.i("main", " sleep ing...."+i);
	                        return false;
	                    }
	                }
	                catch (InterruptedException E)
	                {
	                	Log.i("main", " "+E.getCause());
	                    return false;
	                }
	            }
		}

		// Reached when no entry matched: returns the result stored by an earlier call, which is
		// false at first.
		return connectResult;
	}

	/**
	 * Returns the id of the first matching cmwap entry. If none matches it returns the id of the
	 * last entry, and -1 for an empty list.
	 */
	private int getCmWapApId() {
		int apId = -1;
		int size = mQueryApList.getApSize();
		Vector<ApnNode> proxyList = new Vector<ApnNode>();
		for (int i = 0; i < size; i++) {
			apId = mQueryApList.getApId(i);
			String proxy = mQueryApList.getApProxy(i) == null ? null : mQueryApList.getApProxy(i).trim();
			int proxyPort = mQueryApList.getApProxyPort(i);
			String apName = mQueryApList.getApTitle(i);
			if (proxy != null) {
				if (proxy.equalsIgnoreCase("10.0.0.172") && proxyPort == 80
						&& apName.equalsIgnoreCase("cmwap")) {
					ApnNode node = new ApnNode();
					node.setId(String.valueOf(apId));
					node.setName(apName);
					node.setProxy(proxy);
					node.setPort(String.valueOf(proxyPort));
					proxyList.addElement(node);
					break;
				}
			}
		}
		return apId;
	}

	/**
	 * 
	 * 注册联网状态改变广播。
	 * 
	 * @param ctx
	 *            上下文对象。
	 */
	public void registerDataConnectionIntent(Context ctx) {
		// Removes any earlier receiver first, so at most one is registered at a time.
		unregisterDataConnectionIntent();
		ConnectivityBroadcastReceiver mReceiver = new ConnectivityBroadcastReceiver();
		IntentFilter mIntent = new IntentFilter();
		mIntent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		ctx.registerReceiver(mReceiver, mIntent);
		mConnectivityReceiver = mReceiver;
		mReceiverContext = ctx;
	}

	private void unregisterDataConnectionIntent() {
		if (mConnectivityReceiver != null) {
			// Unregisters through the same context the receiver was registered with.
			mReceiverContext.unregisterReceiver(mConnectivityReceiver);
			mConnectivityReceiver = null;
			mReceiverContext = null;
		}
	}

	public boolean connectByCmNet() {
		Log.i("main", "stop use cmwap :" + getCmWapApId());
		// Releases the cmwap feature only if the last id used by connect() or by the receiver is
		// that entry's id.
		if (getCmWapApId() == apId && apId != -1) {
			Log.i("main", "stop use cmwap");
			mConnectHelper.disNotUseNetWorkType(apId);
		}
		
		for(int i=0; i< mQueryApList.getApSize(); i++)
		{
			Log.i("main", "get cmnet apnid:" + mQueryApList.getApTitle(i));
		}
		
		isGetResult = false;
		isConnect = false;
		isExit = false;
		// Clears the bound interface before waiting for the wap disconnect.
		mConnectHelper.bindNullInterface();
		int i = 0;
		// A new receiver is registered on every call, replacing the previous one.
		registerDataConnectionIntent(context);
		// Checks isExit once per second for at most 30 s. True means the receiver's worker
		// finished a CMNET connect attempt, whatever its outcome, which is stored in
		// connectResult.
		while (i < 30) {
			i++;
			try {

				if (isExit ){
					break;
				}
				
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		Log.i("main", "get change result :" + connectResult);
		
		return isExit;
	}

	public boolean bindInterfaceName() {
		return mConnectHelper.bindInterface();
	}

	public void disConnect() {
		// The helper is static, and a new one is built only by the constructor, which
		// setInstance() runs only after clear() has dropped the instance.
		if (mConnectHelper != null) {
			mConnectHelper.disconnect();
		}
		mConnectHelper = null;
	}

	/**
	 * Fields start empty, but each setter stores the literal text null for a null or empty value;
	 * for example, setPort("") makes getPort() return "null".
	 */
	public static class ApnNode {
		String id = "";
		String apn = "";
		String proxy = "";
		String name = "";
		String port = "";
		String mcc = "";
		String mnc = "";
		String numeric = "";
		String type = "";

		public String getType() {
			return type;
		}

		public void setType(String type) {
			if (type == null || "".equals(type))
				type = "null";
			this.type = type;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			if (id == null || "".equals(id))
				id = "null";
			this.id = id;
		}

		public String getApn() {
			return apn;
		}

		public void setApn(String apn) {
			if (apn == null || "".equals(apn))
				apn = "null";
			this.apn = apn;
		}

		public String getProxy() {
			return proxy;
		}

		public void setProxy(String proxy) {
			if (proxy == null || "".equals(proxy))
				proxy = "null";
			this.proxy = proxy;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			if (name == null || "".equals(name))
				name = "null";
			this.name = name;
		}

		public String getPort() {
			return port;
		}

		public void setPort(String port) {
			if (port == null || "".equals(port))
				port = "null";
			this.port = port;
		}

		public String getMcc() {
			return mcc;
		}

		public void setMcc(String mcc) {
			if (mcc == null || "".equals(mcc))
				mcc = "null";
			this.mcc = mcc;
		}

		public String getMnc() {
			return mnc;
		}

		public void setMnc(String mnc) {
			if (mnc == null || "".equals(mnc))
				mnc = "null";
			this.mnc = mnc;
		}

		public String getNumeric() {
			return numeric;
		}

		public void setNumeric(String numeric) {
			if (numeric == null || "".equals(numeric))
				numeric = "null";
			this.numeric = numeric;
		}

	}

	private class ConnectivityBroadcastReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			// Only a wap disconnect is acted on: the first entry whose title contains CMNET
			// becomes apId, and a connect is started on a worker thread, which blocks it for
			// up to about 10 s.
			String action = intent.getAction();
			if (!action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				return;
			}
			mNetworkInfo = (NetworkInfo) intent
					.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			String reason = intent.getStringExtra(ConnectivityManager.EXTRA_REASON);
			boolean isFailover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);
			
			Log.i("main", "get message:"+mNetworkInfo.toString());

			if (TextUtils.equals(ApInterface.getApType(mNetworkInfo), "wap"))
			{
				if ( mNetworkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
					// If no title contains CMNET, apId keeps its earlier value.
					for (int i = 0; i < ConnectCmwap.mQueryApList.getApSize(); i++) {
						if (ConnectCmwap.mQueryApList.getApTitle(i).contains(
								"CMNET")) {
							apId = mQueryApList.getApId(i);
							Log.i("main", "get cmnet apnid:" + apId);
							break;
						}
					}
					new Thread(new Runnable() {
						public void run() {
							connectResult = mConnectHelper.connect(apId, 10000);
							mConnectHelper.bindNullInterface();
							// Set after the attempt whether it succeeded or not; connectByCmNet()
							// reads it to stop waiting.
							isExit = true;
						}
					}).start();
				}
			}
		}
	}

	@Override
	public void ConnectSuccess() {
		// Polled by connect(). It may be set on the handler thread or on the thread that called
		// the helper.
		isConnect = true;

	}

	@Override
	public void Reconnect() {
		// Retries with the current apId on the thread that delivered the callback, until
		// connect()'s timer thread sets isGetResult.
		if (!isGetResult) {
			mConnectHelper.connect(apId, 10000);
		}
	}
}
