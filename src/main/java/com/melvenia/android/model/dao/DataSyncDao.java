/*
 * Declares three overloads that send a JSON payload for synchronization.
 */
package com.melvenia.android.model.dao;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;

/**
 * 
 * 数据同步Dao
 * 
 */
public interface DataSyncDao {

	public boolean Synchronization(String json, String imei)
			throws JSONException;

	/**
	 * This overload carries extra request parameters instead of an imei string.
	 */
	public boolean Synchronization(String json, ArrayList<NameValuePair> param)
			throws JSONException;

	public boolean Synchronization(String json) throws JSONException;
}
