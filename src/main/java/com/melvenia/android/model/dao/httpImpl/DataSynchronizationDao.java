/*
 * Pushes synchronisation data to the server and pulls it back, judging success by the JSON reply's
 * code field. The three Synchronization overloads send by GET with a query string, by form POST,
 * or by POST of a gzip-compressed string body. Each returns true only when the reply is non-empty
 * and its code is 0. The two remote readers fetch a record count and a gunzipped page of data.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.api.util.GzipUtils;
import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.DataSyncDao;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DataSynchronizationDao extends BaseDao implements DataSyncDao
{

	@Override
	public boolean Synchronization(String url) throws JSONException {
		boolean flag = false;
		// The replayers append every parameter as "&k=v" to the bare action URL: the first one
		// opens the query string.
		if (url.indexOf('?') < 0) {
			url = url.replaceFirst("&", "?");
		}
		initHttpClientUtil();
		String responseStr = httpClientUtil.get(url);
		// A null or empty reply leaves flag false. A reply that is not JSON, or that lacks an
		// integer code, makes the JSONObject calls throw JSONException.
		boolean bool = (responseStr == null || responseStr.length() == 0);
		if (!bool) {
			JSONObject replyjs = new JSONObject(responseStr.trim());
			int code = replyjs.getInt("code");
			if (code == 0) {
				flag = true;
			}
		}
		return flag;
	}

	@Override
	public boolean Synchronization(String url, ArrayList<NameValuePair> values)
			throws JSONException {
		boolean flag = false;
		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.setParams(values);
		String responseStr = httpClientUtil.post(url);
		boolean bool = (responseStr == null || responseStr.length() == 0);
		if (!bool) {

			JSONObject replyjs = new JSONObject(responseStr.trim());
			int code = replyjs.getInt("code");
			if (code == 0) {
				flag = true;
			}
		}
		return flag;
	}

	@Override
	public boolean Synchronization(String url, String content)
			throws JSONException {
		boolean flag = false;

		initHttpClientUtil();
		HashMap<String, String> map = new HashMap<String, String>();
		map = getHeaderMap();
		// The header map from BaseDao gets mode and Accept-Encoding set to gzip before it is
		// applied, to go with the compressed body sent below.
		map.put("mode", "gzip");
		map.put("Accept-Encoding", "gzip");

		httpClientUtil.setHeaders(map);

		byte[] bs = GzipUtils.gzipString(content);

		String responseStr = httpClientUtil.postBytesForString(bs, url);

		boolean bool = (responseStr == null || responseStr.length() == 0);
		if (!bool) {
			JSONObject replyjs = new JSONObject(responseStr.trim());
			int code = replyjs.getInt("code");

			if (code == 0) {
				flag = true;
			}
		}
		return flag;
	}

	public int getDataCountFromRemote(String hid, int type)
			throws JSONException {
		int count = 0;
		initHttpClientUtil();
		String url = TibetUrls.queryDataCountUrl(hid, type);
		String responseStr = httpClientUtil.get(url);
		boolean bool = (responseStr == null || responseStr.length() == 0);
		if (!bool) {
			JSONObject json = new JSONObject(responseStr.trim());
			int code = json.getInt("code");
			if (code == 0) {
				// An empty reply or a non-zero code returns 0, so 0 also stands for a failed
				// query. On success the number comes from info.count.
				count = json.getJSONObject("info").getInt("count");
			}
		}
		return count;
	}

	public String getSynchronizationFromRemote(String hid, int type,
			int cur_page, int page_size) {
		String replyStr = "";
		StringBuilder sb = new StringBuilder();
		// Parameters are appended as "&key=value" straight onto the action URL, with no '?'
		// rewrite. For example, hid "h1", type 2, page 1 and size 20 give the base URL plus
		// "&hid=h1&type=2&cur_page=1&page_size=20".
		sb.append(TibetUrls.downloadListActionUrl);
		sb.append("&hid=");
		sb.append(hid);
		sb.append("&type=");
		sb.append(type);
		sb.append("&cur_page=");
		sb.append(String.valueOf(cur_page));
		sb.append("&page_size=");
		sb.append(String.valueOf(page_size));
		String down_url = sb.toString();
		initHttpClientUtil();
		setHeaderMap();
		// The reply is read as raw bytes and gunzipped into the returned string.
		byte[] zipBytes = httpClientUtil.getBytes(down_url);
		replyStr = GzipUtils.gunzipToString(zipBytes);
		return replyStr;
	}
}
