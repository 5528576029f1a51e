package com.melvenia.service.download;

import com.melvenia.android.model.bean.download.DownloadItem;
import com.melvenia.android.model.bean.download.DownloadingListTableDto;

import java.util.ArrayList;

/**
 * 下载控制接口，有下载服务接口组成。 细分下载控制的过程实现。 1、启动下载服务接口 2、监听下载服务接口 3、暂停下载服务接口
 * */
public interface DownloadController {

	/**
	 * Stops and deletes a group of downloads (rows and files).
	 */
	public void delete(final ArrayList<DownloadingListTableDto> entries);

	/**
	 * Adds new items, which are turned into download rows.
	 */
	public void addDownloads(final ArrayList<DownloadItem> entries);

	// Single task control.
	public void deleteDownload(DownloadingListTableDto obj);

	/**
	 * Queues the download as waiting (status 1), so it starts when nothing else runs.
	 */
	public void resumeDownload(String id);

	/**
	 * Pauses the download (status 3).
	 */
	public void pauseDownload(String id);

	// Progress and state change listener assignment.
	public void setDownloadListener(DownloadStateListener listener);

	/** 下载完成后设置的listener */
	public void setCompleteListener(DownloadCompleteListener listener);

	/** 设置下载状态变化的listener,通知上层是否在下载。 */
	public void setStateListener(DownloadEventListener listener);
}
