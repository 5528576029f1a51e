/*
 * Receives a task's percent progress, plus segment state updates with byte counts and per-segment
 * positions.
 */
package com.melvenia.service.download;

import java.util.HashMap;

public interface DownloadProgressListener {
	public void onProgress(String taskId, int progress);

	public void onSegmentUpdate(String taskId, int state, long remainBytes, long size,
			HashMap<Integer, Long> progressMap, boolean success);
}
