/*
 * Callback pair that announces when downloading starts or stops.
 */
package com.melvenia.service.download;

public interface DownloadEventListener {
	public void onStart();

	public void onStop();
}
