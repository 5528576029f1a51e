/*
 * Restarts the order flow from data in a message bundle. It maps the operation code to a
 * ResourceType key, closes the current order dialog, and starts a new OrderInfoTask with the
 * PurchaseFlow's purchase listener and loading listener. The code itself also becomes the task's
 * source type.
 */
package com.melvenia.business.purchase;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melvenia.api.enums.ResourceType;
import com.melvenia.app.CmdmApplication;
import com.melvenia.business.download.ResultListener;

final class DownloadResultHandler extends Handler {
	final PurchaseFlow manager;
	
	DownloadResultHandler(PurchaseFlow manager) {
		this.manager = manager;
	}
	
    public final void handleMessage(Message msg) {
    	// A missing bundle key reads as 0 for ints and null for strings, so an absent or unknown
    	// operation code leaves childKey empty.
    	Bundle b = msg.getData();
    	int channelId = b.getInt("channelId");
		int opertionType = b.getInt("opertionType");
		String opusId = b.getString("opusId");
		String ContentId = b.getString("contentId");
		int quality = b.getInt("quality");
		
		String childKey = "";
		// Codes pair up by media: 501/502 are comic online/download, 503/504 are video
		// online/download, 509/510 are qxs online/download, and 505 is theme download. For
		// example, 503 gives the videoOnlinePlay key.
		if(opertionType == 502){
			childKey = ResourceType.comicDownload.toString();// 漫画下载
		}else if(opertionType == 501){
			childKey = ResourceType.comicOnlinePlay.toString();// 漫画在线
		} else if (opertionType == 504) {
			childKey = ResourceType.videoDownload.toString();// 视频下载
		} else if (opertionType == 503) {
			childKey = ResourceType.videoOnlinePlay.toString();// 视频在线
		} else if (opertionType == 505) {
			childKey = ResourceType.themeDownload.toString();// 主题下载
		} else if (opertionType == 510) {
			childKey = ResourceType.qxsDownload.toString();// 轻小说下载
		} else if (opertionType == 509) {
			childKey = ResourceType.qxsOnlinePlay.toString();// 轻小说在线
		}
		
		manager.dismissOrderDialog();
		CmdmApplication.getInstance().getCurrentActivityContext();
		// Both listeners are read from PurchaseFlow fields after the dialog is dismissed. Unlike
		// the call in ContentPlayController, the last task argument is null here.
		PurchaseListener listener = manager.callback;
		ResultListener loadingListener = manager.loadingListener;
		
		//开启订购任务
		new OrderInfoTask(childKey, channelId, opusId, ContentId, quality,	opertionType, listener, loadingListener, null).execute();
	}
}
