/*
 * Row of the downloading list, carrying identity, URLs, progress and per-chunk state of one
 * content download plus selection flags. getResourceSize formats contentLength as megabytes with
 * one decimal, and checkIsOld maps the isOld code to a boolean.
 */
package com.melvenia.android.model.bean.download;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 下载内容列表数据结构
 */
public class DownloadingListTableDto 
{

	public int autoid;
	public int channelId;
	public String channelName;
	public String opusId;
	public String opusName;
	public String opusUrl;
	public String contentId;
	public String contentName;
	public String realDownloadUrl;
	public int status;
	public long contentLength = 0;
	public String downloadUrl;
	public String savePath;
	public String addDate;
	public String finishDate;
    public int progress;
    public int quality = 0;
    public int indexId = 0;
    public int pluginType = -1;
    public long lastAuthenticationTime;//上次鉴权时间
    public int sumCount;
    public String markPage;
    
    /*分块下载使用*/
    public HashMap<Integer, Long> downThreads; //<顺序号, 已完成大小>
    
    public String contentAutoId;
    
    public String tibetId = "";
    
    //下载页面所定义字段
    public boolean isChecked = false; 		//记录是否勾选
	public boolean isCanCheck = false;		//是否可勾选
	
	public int isOld = 0;//默认为0, 1为过期作品
	
	
	/**
	 * 获取下载资源大小
	 */
	public String getResourceSize()
	{
		String resourceSize = "";
		// Bytes are divided by 1024 twice and rounded half up to one decimal, e.g. 1572864 gives
		// 1.5MB and 1100000 gives 1.0MB; zero or negative lengths give 0MB.
		if( this.contentLength <= 0)
		{
			resourceSize = "0MB";
		}else
		{
			//保留小数点后一位
			 resourceSize = new BigDecimal((double) contentLength / 1024.0 / 1024.0).setScale(1, BigDecimal.ROUND_HALF_UP) + "MB";
		}
		return resourceSize;
	}
	
	/**
	 * 检查是否为旧的作品
	 * 是 返回 true 
	 * 否 返回 false
	 */
	public boolean checkIsOld()
	{
		boolean itemIsOld = false;
		
		// Only the value 1 counts as old; any other value, including the default 0, returns false.
		if( this.isOld == 1)
		{
			itemIsOld = true;
		}else
		{
			itemIsOld = false;
		}
		return itemIsOld;
	}
}
