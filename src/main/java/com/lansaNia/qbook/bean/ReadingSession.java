/*
 * Pairs a book name with its BookInfo and answers questions about that info; each check returns
 * false when no info was given.
 */
package com.lansaNia.qbook.bean;

import com.brinevik.framwork.util.AppUtil;

/**
 * ReadingSession 对象保存当前打开的书籍名称和书籍信息。
 * ***/
public final class ReadingSession {
	private String  name = "";
	private BookInfo   info;
	
	public ReadingSession( final String name_,  final BookInfo info_ ){
		this.name = name_;
		this.info = info_;
	}
	
	public final boolean hasBookInfo() {
		return info != null;
	}
	
	/**
	 * Tests bookName, not localPath: true when info exists and its bookName is non-empty according
	 * to AppUtil.isEmpty.
	 */
	public final boolean hasLocalFile() {
		return info != null &&  !AppUtil.isEmpty(info.bookName);
	}
	
	public final boolean isHorizontalPaging() {
		if( info != null ) {
			// True only when the remote path is exactly left or right; any other value, including
			// the empty default, gives false.
			return info.getRemotePath().equals("left") ||info.getRemotePath().equals("right");
		}
		return  false;
	}
	
	public final String getName() {
		return name;
	}
	
	public final BookInfo getInfo() {
		return info;
	}
}
