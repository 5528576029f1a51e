/*
 * Contract for download bookkeeping: listing downloads for an action id, checking completion,
 * building query strings and URLs, reporting progress, and deleting, pausing or resuming entries.
 * Most methods address an entry by resource type and package code; resumeDownload takes a page
 * code and a dto id instead.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.brinevik.framwork.ActionResult;

import java.util.ArrayList;

public interface DownloadDao {

	ActionResult<ArrayList<DownloadingListTableDto>> queryDownloadList(int actionId, String packageCode);
	
	boolean isDownloadDone(int pageCode, String packageCode, String version);
	
	String getDownloadPath(int resType, String packageCode);
	
	/**
	 * Both builders return a String and take no action on it, leaving its use to the caller.
	 */
	String buildDownloadQuery(int pageCode,String setType,String setId, String setCode,
			String setName,String order,int bit, int resType,int pageNum);
	
	String buildDownloadUrl(int pageCode, String id, String setCode, String setType,
			int resType, String version, String downloadUrl);
	
	public boolean updateDownloadProgress(int resType, String packageCode, String setId,
			int beforLock, int nowLock);
	
	String[] getDownloadSegments(int resType, String packageCode, int actionId);
	
	boolean deleteDownload(int resType, String packageCode);
	
	boolean pauseDownload(int resType, String packageCode, String setId);
	
	boolean resumeDownload(int pageCode, String dtoId);
	
}
