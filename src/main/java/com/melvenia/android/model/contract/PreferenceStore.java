package com.melvenia.android.model.contract;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Sends commands to the remote sync service or runs them as local SQL, and fetches remote counts
 * and data.
 */
public interface PreferenceStore {
	boolean postBody(String url, String body);

	boolean postParams( String url, ArrayList<NameValuePair> params);

	boolean getAction(String url);

	String getRemoteData(int key, int type);

	int getRemoteCount(int key);

	boolean runSql(String sql);

	
	
}
