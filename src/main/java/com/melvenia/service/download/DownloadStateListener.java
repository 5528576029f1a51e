/*
 * Callback for a task's state code changes and percent progress changes.
 */
package com.melvenia.service.download;

public interface DownloadStateListener {
	public void onStateChanged(String taskId, int state);

	public void onProgressChanged(String taskId, int percent);
}
