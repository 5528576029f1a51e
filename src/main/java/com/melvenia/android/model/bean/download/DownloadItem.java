/*
 * Plain holder of public fields describing one opus to download: ids, names, URL, author, counts,
 * star rating, channel, quality and plugin type.
 */
package com.melvenia.android.model.bean.download;

/**
 * 下载项
 */
public class DownloadItem 
{
	public String opusId;
	public String opusName;
	public String opusUrl;
	public String authorName;
	public int sumCount;
	public String opusDesc;
	public String contentName;
	public String contentId;
	
	public int star;
	public int indexId;
	public int channelId;
	public int quality;
	public int pluginType;
}
