package oms.dataconnection.helper.v15;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.net.Socket;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * 按照指定的接入点建立数据连接
 * 
 * @link ConnectivityManager#startUsingNetworkFeature()
 */
public class ConnectByAp {
    /**
     * The semaphore starts with no permits. A handled message releases one once an interface is
     * known and each wait takes one. Permits left from before a connect are dropped when it starts.
     */
    private static final String TAG = ConnectByAp.class.getSimpleName();
    public ConnectivityManager mConnMgr;
    private Context mContext;
    private ServiceHandler mServiceHandler;
    public String mNetInterface;
    private Semaphore semaphore = new Semaphore(0);
    private String mRequestedApnType;

    /**
     * 按照指定的接入点建立数据连接
     * 
     * @param context
     */
    public ConnectByAp(Context context) {
        mContext = context;
        mConnMgr = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The handler runs on the calling thread's looper. If that thread blocks in connect, its
        // state messages cannot be handled until the wait ends.
        mServiceHandler = new ServiceHandler(Looper.myLooper(), mContext);
    }

    /**
     * 使用指定的APN的接入点建立数据连接
     * 
     * @param apnType
     *            接入点类型
     * @param millisec
     *            等待时长(毫秒)
     * @return 假如成功
     */
    public boolean connect(String apnType, long millisec) {
        boolean success = false;
        if (apnType != null && mServiceHandler != null) {
            mRequestedApnType = apnType;
            mNetInterface = null;
            semaphore.drainPermits();
            int result = mConnMgr.startUsingNetworkFeature(
                    ConnectivityManager.TYPE_MOBILE, apnType);
            switch (result) {
            // 接入点已激活
            case 0: {
                // An empty interface name stands for the default route. Further down it becomes
                // ApInterface.setInterface(null).
                if (TextUtils.equals("internet", apnType)) {
                    mNetInterface = "";
                } else {
                    // Only a connected entry with the same AP type supplies the interface. If none
                    // matches, mNetInterface stays null.
                    NetworkInfo[] netInfos = mConnMgr.getAllNetworkInfo();
                    for (NetworkInfo netInfo : netInfos) {
                        if (TextUtils
                                .equals(apnType, ApInterface.getApType(netInfo))) {
                            if (netInfo.isConnected()) {
                                mNetInterface = ApInterface.getInterfaceName(netInfo);
                                break;
                            }
                        }
                    }
                }
                break;
            }
            // 请求已发出, 等待异步消息通知
            case 1:
                waitNotification(millisec);
                break;
            default:
                break;
            }
            // Success depends only on mNetInterface being non-null. It is cleared when this
            // connect starts.
            if (mNetInterface != null) {
                if (mNetInterface.length() > 0) {
                    ApInterface.setInterface(mNetInterface);
                } else {
                    ApInterface.setInterface(null);
                }
            } else {
                Log.e(TAG, "connect failed, no interface name return");
            }
            if (mNetInterface != null) {
                success = true;
            }
        }
        return success;
    }

    /**
     * 使用指定的APN的接入点建立数据连接
     * 
     * @param id
     *            指定的接入点ID
     * @param millisec
     *            等待时长(毫秒)
     * @return 假如成功
     */
    public boolean connect(int id, long millisec) {
        // -1 means no access point is chosen.
        if (-1 == id) {
            return false;
        }
        ContentResolver cr = mContext.getContentResolver();
        Cursor c = cr.query(
                QueryApList.Carriers.CONTENT_URI,
                new String[] { "type" },
                String.format("%s=\"%s\"", "_id", id), null,
                null);
        if (c == null) {
            return false;
        }
        // 仅需要'type'字段
        String apnType = null;
        try {
            // Only the first row is read. With no row, apnType stays null and connect returns
            // false.
            if (c.moveToNext()) {
                apnType = c.getString(0);
            }
        } finally {
            c.close();
        }
        return connect(apnType, millisec);
    }

    /**
     * 停止监听网络连接状态，释放资源
     */
    public void disconnect() {
        mServiceHandler.disconnect();
        // After this, connect(String, long) always returns false because the handler is null.
        mServiceHandler = null;
    }

    private void waitNotification(long millisec) {
        // 将<code>millisec</code>划分为100段等待
        long try_delay;
        // For example, 5000 ms gives 50 ms slices, tried up to 99 times, about 4950 ms in all. 50
        // ms gives 1 ms slices, about 99 ms in all. With zero or less, try_times never grows, so
        // it keeps waiting in 300 ms slices until notified.
        if (millisec <= 0) {
            try_delay = 300;// 持续等待
        } else if (millisec <= 100) {
            try_delay = 1;// 单步等待
        } else {
            try_delay = millisec / 100;// 划分100段
        }

        int try_times = 1;
        for (; try_times < 100;) {
            // Stops at the first permit.
            if (waitState(try_delay))
                break;
            if (millisec > 0)
                ++try_times;
        }
    }

    /**
     * Zero or less blocks until a permit arrives. An interrupt returns false.
     */
    public boolean waitState(long millisec) {
        try {
            boolean esult = false;
            if (millisec > 0) {
                esult = semaphore.tryAcquire(millisec, TimeUnit.MILLISECONDS);
            } else {
                semaphore.acquire();
                esult = true;
            }
            return esult;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void notifyState() {
        semaphore.release();
    }

    /**
     * 异步消息处理者<code>NetworkConnectivityListener</code>。
     */
    public class ServiceHandler extends Handler {
        private static final int EVENT_DATA_STATE_CHANGED = 1;
        private NetworkConnectivityListener mConnectivityListener;

        /**
         * 创建处理者并开始监听网络连接状态
         * 
         * @param looper
         * @param context
         */
        public ServiceHandler(Looper looper, Context context) {
            super(looper);

            mConnectivityListener = new NetworkConnectivityListener(context);
            mConnectivityListener.setServiceHandler(this,
                    EVENT_DATA_STATE_CHANGED);
            mConnectivityListener.startListening();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case EVENT_DATA_STATE_CHANGED:// 实时异步通知
                if (mConnectivityListener != null) {
                    NetworkInfo niInfo = mConnectivityListener.getNetworkInfo();
                    if (niInfo != null) {
                        String apnType = ApInterface.getApType(niInfo);
                        NetworkInfo.State state = niInfo.getState();
                        if (NetworkInfo.State.CONNECTED == state
                                && TextUtils.equals(mRequestedApnType, apnType)) {
                            if (TextUtils.equals("internet", apnType)) {
                                // This runs on the handler's looper thread and sets the field that
                                // connect reads after its wait.
                                mNetInterface = "";
                            } else {
                                mNetInterface = ApInterface.getInterfaceName(niInfo);
                            }
                        } else if (NetworkInfo.State.DISCONNECTED == state) {
                            NetworkInfo.DetailedState detailState = niInfo.getDetailedState();
                            String reason = niInfo.getReason();
                            if (NetworkInfo.DetailedState.FAILED != detailState
                                    && !TextUtils.equals(reason, "deactivedByNetwork")) {
                                TextUtils.equals(reason, "roamingOn");
                            }
                            // The requested access point going down ends the wait as a failure.
                            if (TextUtils.equals(mRequestedApnType, apnType)) {
                                notifyState();
                            }
                        }
                    }
                } else {
                    return;
                }
                break;
            default:
                break;
            }
            // A handled message releases a permit once mNetInterface is known (a disconnect of
            // the requested type releases one above). A message is skipped when the listener is null.
            if (mNetInterface != null) {
                notifyState();
            }
        }

        public void disconnect() {
            mConnectivityListener.stopListening();
        }
    }
}
