/*
 * Holds one row of the offline shelf, which combines order and download state for a chapter. Two
 * helper methods turn the raw integer flags into booleans.
 */
package com.melvenia.android.model.bean.table;

/**
 * 离线书架表对应为实体-t_order_and_downloaded
 */
public class OrderAndDownloadedTableDto {
	public String contentAutoId;		//章节id
	public String opusName;				//opus名称
    public String contentName;          //章节名称
	public int progress;					//下载进度
	public int status;					//下载状态
	public int channelId = -1;
	
	public String opusId = "";
	public String savePath;				//下载路径
	public int quality = 0;
	public int indexId = 0;
	public String contentId;
	public String markPage;
	public int	pluginType = -1;
	public int is_order = 0;
	public int is_download = 99;

	public boolean isOrder(){
		// Only exactly 1 counts as ordered; 0 and any other value read as not ordered.
		return is_order == 1;
	}

	public boolean isDownload(){
		// 99 is the "not downloaded" marker and the default, so every other value, including 0,
		// counts as downloaded.
		return is_download != 99;
	}
}
