package com.melvenia.android.model.contract;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Stored preferences are written by string key but read back by int key and type.
 */
public interface PreferenceStore {
	boolean putString(String key, String value);

	boolean postParams( String url, ArrayList<NameValuePair> params);

	boolean hasKey(String key);

	String getStoredString(int key, int type);

	int getStoredInt(int key);

	boolean removeKey(String pref);

	
	
}
