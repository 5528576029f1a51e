/*
 * Downloaded content record built from a stored JSON object, with a status text derived from the
 * bookmarked page and the total page count. The JSON constructor reads content_id, content_name,
 * mark_value, total_page and load_time strictly, so a missing one throws JSONException, while
 * chann_id, save_path and quality fall back to opt defaults. isChecked and isCanCheck hold
 * selection state and are never read from JSON.
 */
package com.melvenia.android.model.bean.download;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载内容
 */
public class DownloadedContentInfo 
{
	private String contentId;
	private String contentName;
	private int markPage = 0;
	private int totoalPage = 0;
	private String status = "";
	private String loadTime = "";
	private String savePath = "";
	private int quality = 1;
	private int channelId;
	public boolean isChecked = false;		//记录是否勾选
	public boolean isCanCheck = false;		//是否可勾选
	
	public DownloadedContentInfo(){}
	
	public DownloadedContentInfo(JSONObject json) throws JSONException
	{
		setChannelId( json.optInt("chann_id") );
		setContentId( json.getString("content_id") );
		setContentName(json.getString("content_name") );
		setMarkPage( json.getInt("mark_value") );
		setTotoalPage( json.getInt("total_page") );
		// Must run after setMarkPage and setTotoalPage because it takes their values; status is
		// computed once here and later page setters do not refresh it.
		setStatus( markPage , totoalPage);
		setLoadTime( json.getString("load_time") );
		// optString gives an empty string when save_path is absent.
		setSavePath( json.optString("save_path") );
		// An absent quality key gives 0 from optInt, replacing the field default of 1.
		setQuality( json.optInt("quality") );
	}
	
	public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public String getContentName() {
		return contentName;
	}
	public void setContentName(String contentName) {
		this.contentName = contentName;
	}
	public int getMarkPage() {
		return markPage;
	}
	public void setMarkPage(int markPage) {
		this.markPage = markPage;
	}
	public int getTotoalPage() {
		return totoalPage;
	}
	public void setTotoalPage(int totoalPage) {
		this.totoalPage = totoalPage;
	}
	public String getLoadTime() {
		return loadTime;
	}
	public void setLoadTime(String loadTime) {
		this.loadTime = loadTime;
	}
	/**
	 * Turns the two counts into a Chinese status: zero on either side means not watched, equal
	 * counts mean finished, otherwise it names the page, e.g. mark 5 of 20 gives 观看到第5页. A
	 * negative markPage with a non-zero total matches no branch and leaves status unchanged.
	 */
	public void setStatus(int markPage , int totoalPage) 
	{
		if (markPage == 0 || totoalPage == 0)
		{
			status = "未观看";
		}
		else if (markPage > 0) 
		{
			if (markPage == totoalPage) {
				status = "已观看完";
			}else 
			{
				status = "观看到第"+markPage+"页";
			}
		}
	}
	public String getStatus() {
		return status;
	}
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	public String getSavePath() {
		return savePath;
	}
	public void setQuality(int quality) {
		this.quality = quality;
	}
	public int getQuality() {
		return quality;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public int getChannelId() {
		return channelId;
	}
}
