/*
 * Serializable reading position for one chapter of an opus, mapped from JSON keys such as
 * scroll_pos, content_id and file_path. Several setters are named after a different quantity than
 * the field they write, so the field each one stores into is noted below.
 */
package com.lansaNia.qbook.bean;

import org.codehaus.jackson.annotate.JsonProperty;

import java.io.Serializable;

public final class ReadProgress implements Serializable {
	public final int   getScrollPos() {
		return scrollPos;
	}
	/**
	 * Writes scrollPos, the value getScrollPos returns; no separate page number is kept.
	 */
	public final void  setPage(int scrollPos) {
		this.scrollPos = scrollPos;
	}

	public final int getScrollTop() {
		return scrollTop;
	}

	/**
	 * Writes scrollTop, which getScrollTop reads back.
	 */
	public final void setPageOffset(int scrollTop) {
		this.scrollTop = scrollTop;
	}
	
	@JsonProperty  ("scroll_pos")
	private int    scrollPos  = 0;
	
	@JsonProperty  ("scroll_top")
	private int    scrollTop  = 0;
	
	@JsonProperty  ("previous_content_id")
	private String  previousContentId;
	
	@JsonProperty  ("next_content_id")
	private String  nextContentId;
	
	@JsonProperty  ("content_name")
	private String  contentName;
	
	@JsonProperty  ("content_id")
	private String  contentId;
	
	@JsonProperty  ("opus_id")
	private String  opusId;
	
	@JsonProperty  ("opus_name")
	private String  opusName;
	
	@JsonProperty  ("file_path")
	private String  filePath;

	/**
	 * readOffset and note carry no JSON key and default to 0 and the empty string.
	 */
	private int     readOffset = 0;
	
	private String       note = "";
	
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

	public final String getOpusId() {
		return opusId;
	}

	public final void setOpusId(String opusId) {
		this.opusId = opusId;
	}

	public final String getOpusName() {
		return opusName;
	}

	public final void setOpusName(String opusName) {
		this.opusName = opusName;
	}

	public final String getFilePath() {
		return filePath;
	}

	/**
	 * Stores into filePath, the file_path value that getFilePath returns.
	 */
	public final void setUrl(String filePath) {
		this.filePath = filePath;
	}

	public final int  getReadOffset() {
		return readOffset;
	}

	/**
	 * Stores into note, which getNote returns.
	 */
	public final void setLastContentName(String note) {
		this.note = note;
	}

	/**
	 * Stores into readOffset, which getReadOffset returns.
	 */
	public final void setLastIndexId(int readOffset) {
		this.readOffset = readOffset;
	}
	
	public final String  getNote() {
		return note;
	}
	
	/**
	 * Sets previousContentId, which has no getter in this class.
	 */
	public final void setPreContentId(String previousContentId) {
		this.previousContentId = previousContentId;
	}
}
