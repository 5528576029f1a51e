/*
 * Between startListening and stopListening, each connectivity broadcast stores its NetworkInfo for
 * getNetworkInfo and posts the code from setServiceHandler to that handler; stopping clears the
 * stored value to null.
 */
package oms.dataconnection.helper.v15;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

/**
 * Stand-in for the OPhone connectivity listener (a platform class), over Android's
 * CONNECTIVITY_ACTION broadcast: it keeps the NetworkInfo of the last change and posts the
 * given message code to the handler for each one.
 */
public class NetworkConnectivityListener {
    private Context mContext;
    private Handler mHandler;
    private int mWhat;
    private NetworkInfo mNetworkInfo;
    private boolean mListening;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            mNetworkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (mHandler != null) {
                mHandler.sendMessage(mHandler.obtainMessage(mWhat));
            }
        }
    };

    public NetworkConnectivityListener(Context context) {
        mContext = context;
    }

    public void setServiceHandler(Handler handler, int what) {
        mHandler = handler;
        mWhat = what;
    }

    public synchronized void startListening() {
        if (!mListening) {
            mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mListening = true;
        }
    }

    public synchronized void stopListening() {
        if (mListening) {
            mContext.unregisterReceiver(mReceiver);
            mListening = false;
            mNetworkInfo = null;
        }
    }

    public NetworkInfo getNetworkInfo() {
        return mNetworkInfo;
    }
}
