/*
 * Connects the app to remote data synchronisation. Action strings, form parameters and key/value
 * bodies go out through a DataSyncDao. Remote item counts and data blocks are fetched with a fresh
 * DataSynchronizationDao, and a SQL string can also be run on the local database. Each method
 * catches its own exceptions and returns false, 0 or null instead.
 */
package com.melvenia.android.model.service;

import android.content.Context;

import com.melvenia.android.model.cache.command.FlytoneDbHelper;
import com.melvenia.android.model.contract.PreferenceStore;
import com.melvenia.android.model.dao.DataSyncDao;
import com.melvenia.android.model.dao.httpImpl.DataSynchronizationDao;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public final class CommandStoreDb implements PreferenceStore {
    /**
     * User key passed to both remote lookups.
     */
    private String userKey = "";
    private DataSyncDao syncDao;
    private Context context;

    public CommandStoreDb(Context context) {
        this.context = context;
        syncDao = new DataSynchronizationDao();
    }

    @Override
    public final boolean getAction(final String action) {

        // A null or empty action returns false without a network call; otherwise the result is
        // what Synchronization reports, or false if it throws.
        if (action == null || "".equals(action)) {
            return false;
        }

        boolean iResult = false;
        try {
            iResult = syncDao.Synchronization(action);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iResult;
    }

    @Override
    public final boolean postParams(final String action, final ArrayList<NameValuePair> params) {

        if (action == null || "".equals(action)) {
            return false;
        }

        boolean iResult = false;
        try {
            iResult = syncDao.Synchronization(action, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iResult;
    }

    @Override
    public final boolean runSql(final String key) {

        // Runs key as a SQL statement on the shared helper; true means execute finished without an
        // exception.
        if (key == null || "".equals(key)) {
            return false;
        }

        try {
            FlytoneDbHelper.getInstance(context).execute(key);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 发送更新
     */
    @Override
    public final boolean postBody(final String key, final String value) {

        if (key == null || "".equals(key)) {
            return false;
        }

        boolean bResult = false;

        try {

            bResult = syncDao.Synchronization(key, value);

            return bResult;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bResult;
    }

    @Override
    public final int getRemoteCount(int type) {

        // Returns the remote item count for this user and type, or 0 when the call throws.
        int iResult = 0;

        DataSynchronizationDao dao = new DataSynchronizationDao();
        try {
            // 从远端取得数据条数
            iResult = dao.getDataCountFromRemote(userKey, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iResult;
    }

    @Override
    public final String getRemoteData(int index, int type) {

        // Holds the XML text of one remote block for the given index and type; it stays null when
        // the call throws.
        String strResultXML = null;

        DataSynchronizationDao dao = new DataSynchronizationDao();
        try {
            // 从远端取得数据
            strResultXML = dao.getSynchronizationFromRemote(userKey, index, 1, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strResultXML;
    }
}
