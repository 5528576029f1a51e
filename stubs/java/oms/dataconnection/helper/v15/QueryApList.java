/*
 * The constructor reads the id, name, proxy and port of each telephony carrier row, in ascending
 * _id order, into parallel arrays. A SecurityException or a null cursor leaves the arrays null, so
 * getApSize gives 0. Getters past the end give -1 or null, and an empty, missing or non-numeric
 * port is stored as -1.
 */
package oms.dataconnection.helper.v15;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Stand-in for the OPhone access-point list (a platform class), modelled on QueryApGroup: the
 * rows of content://telephony/carriers in _id order (id, name, proxy, port). Where the provider
 * cannot be read (stock Android restricts it) the list is empty.
 */
public class QueryApList {
    protected Context mContext = null;
    protected int[] mApId = null;
    protected String[] mApTitle = null;
    protected String[] mApProxy = null;
    protected int[] mApProxyPort = null;

    public QueryApList(Context context) {
        mContext = context;
        loadApInfo();
    }

    public int getApSize() {
        return null == mApTitle ? 0 : mApTitle.length;
    }

    public int getApId(int index) {
        return (null == mApId || index >= mApId.length ? -1 : mApId[index]);
    }

    public String getApTitle(int index) {
        return (null == mApTitle || index >= mApTitle.length ? null : mApTitle[index]);
    }

    public String getApProxy(int index) {
        return (null == mApProxy || index >= mApProxy.length ? null : mApProxy[index]);
    }

    public int getApProxyPort(int index) {
        return (null == mApProxyPort || index >= mApProxyPort.length ? -1 : mApProxyPort[index]);
    }

    protected void loadApInfo() {
        Cursor c = null;
        try {
            c = mContext.getContentResolver().query(Carriers.CONTENT_URI,
                    new String[] { Carriers._ID, Carriers.NAME, Carriers.PROXY, Carriers.PORT },
                    null, null, Carriers.DEFAULT_SORT_ORDER);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (null == c) {
            return;
        }
        int count = c.getCount();
        mApId = new int[count];
        mApTitle = new String[count];
        mApProxy = new String[count];
        mApProxyPort = new int[count];
        try {
            int counter = 0;
            while (c.moveToNext()) {
                mApId[counter] = c.getInt(0);
                mApTitle[counter] = c.getString(1);
                mApProxy[counter] = c.getString(2);
                String port = c.getString(3);
                try {
                    mApProxyPort[counter] = (port == null || port.length() == 0) ? -1 : Integer.parseInt(port.trim());
                } catch (NumberFormatException e) {
                    mApProxyPort[counter] = -1;
                }
                ++counter;
            }
        } finally {
            c.close();
        }
    }

    /**
     * 接入点的属性
     */
    public static final class Carriers {
        public static final Uri CONTENT_URI = Uri.parse("content://telephony/carriers");
        public static final String DEFAULT_SORT_ORDER = "_id ASC";
        public static final String _ID = "_id";
        public static final String NAME = "name";
        public static final String PROXY = "proxy";
        public static final String PORT = "port";
        public static final String TYPE = "type";
    }
}
