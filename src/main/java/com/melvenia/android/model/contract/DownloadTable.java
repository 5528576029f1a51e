/*
 * Contract for the downloads table: read all rows, remove a row by id or by URL, insert a row, and
 * update its timestamp, status, progress or size. The row id is an int for removal but a String
 * for the status, progress and size updates.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;

import java.util.ArrayList;

public interface DownloadTable {
     ArrayList<DownloadingListTableDto> getAllDownloads();

     void removeDownloadById(int id);

     void removeDownloadByUrl(String url);

     void insertDownload(String path, String revUrl, String bookName);

     void updateTimestamp(String downloadDir, String sTimeFormat, long downSize);

     void updateStatus(String downloadId, int status);

     void updateProgress(String downloadId, int serialNum, int pageNum);

     void updateSize(String downloadId, long size);
}
