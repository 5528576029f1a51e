package com.melvenia.app.iface;

/** 
* @Description: 设置网站精品 IQualityCallback
*/
public interface IQualityCallback {
	// quality表层网站精品属性 apkDownload用户是否提交下载
	public void submitQuality(int quality,boolean apkDownload);
}
