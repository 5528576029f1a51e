/*
 * Callback that receives a finished download's content id, byte size and file path.
 */
package com.melvenia.service.download;

/**
 * 下载完成后的处理事件
 */
public interface DownloadCompleteListener {
	public void onComplete(String contentId, long size, String filePath);
}
