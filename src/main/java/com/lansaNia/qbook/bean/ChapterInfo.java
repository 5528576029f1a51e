/*
 * Chapter entry filled from JSON by Jackson. The annotated fields take snake_case keys such as
 * content_id and index_id, while contentPath, wordCount and downloaded carry local state that
 * defaults to empty, zero and false.
 */
package com.lansaNia.qbook.bean;

import org.codehaus.jackson.annotate.JsonProperty;

public final class ChapterInfo  {
	/**
	 * previousContentId and nextContentId come from the previous_content_id and next_content_id
	 * keys and start null, unlike contentPath, which starts empty.
	 */
	@JsonProperty  ("previous_content_id")
	private String  previousContentId;
	
	@JsonProperty  ("next_content_id")
	private String  nextContentId;
	
	@JsonProperty  ("content_name")
	private String  contentName;
	
	@JsonProperty  ("content_id")
	private String  contentId;
	
	private String  contentPath = "";
	private int     wordCount = 0;
	/**
	 * indexId has no accessor in this class; it is filled only through the index_id key.
	 */
	@JsonProperty  ("index_id")
	private int     indexId = 0;
	private boolean      downloaded  = false;
	
	public final int getWordCount() {
		return wordCount;
	}

	public final void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}

	public final String getPreviousContentId() {
		return previousContentId;
	}

	public final void setPreviousContentId(String previousContentId) {
		this.previousContentId = previousContentId;
	}

	public final String getNextContentId() {
		return nextContentId;
	}

	public final void setNextContentId(String nextContentId) {
		this.nextContentId = nextContentId;
	}

	public final String getContentName() {
		return contentName;
	}

	public final void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public final String getContentId() {
		return contentId;
	}

	public final void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public final String getContentPath() {
		return contentPath;
	}

	public final void setContentPath(String contentPath) {
		this.contentPath = contentPath;
	}

	public final boolean isDownloaded() {
		return downloaded;
	}

	public final void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}
	
}
