/*
 * Serializable record for one book. Public fields hold the id, title, author, cover and media
 * strings, while the local path, remote path and update time sit behind accessors.
 */
package com.lansaNia.qbook.bean;

import java.io.Serializable;

public final class BookInfo implements Serializable {
	
	public String  bookId         = "";
	
	public String  bookName       = "";
	
	public String  author         = "";
	
	public String  coverUrl       = "";
	
	/**
	 * Cover size is kept as text and defaults to 480 by 200.
	 */
	public String  coverWidth     = "480";
	
	public String  coverHeight    = "200";
	
	public String  voice          = "";
	
	public String  video          = "";
	
	private boolean   downloaded     = false;
	
	private String    localPath      = "";
	
	/**
	 * ReadingSession.isHorizontalPaging calls equals on this value, so it must stay non-null; the
	 * empty default makes that check false.
	 */
	private String    remotePath     = "";
	
	private String             updateTime     = "";
	
	
	public final String getLocalPath() {
		return localPath;
	}

	public final void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public final String getRemotePath() {
		return remotePath;
	}

	public final void setRemotePath(String remotePath) {
		this.remotePath = remotePath;
	}

	public final String getUpdateTime() {
		return updateTime;
	}

	public final void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	
}
