/*
 * Services the reader needs from its host, reached through the static ServiceHolder.service:
 * saving progress and book records, auto-buy, chapter filtering and book info requests.
 */
package com.lansaNia.qbook.listener;

import com.melvenia.android.model.bean.BaseBean;
import com.brinevik.framwork.ActionResult;
import com.lansaNia.qbook.bean.ChapterInfo;

import java.util.ArrayList;

public interface BookService {
	
	/**
	 * 保存阅读进度
	 * ****/
	public void saveProgress( String bookId_, String opusId_, String contentId_, boolean  hasNext, boolean needVip, boolean mustPay );
	
	/**
	 * Switches automatic purchase on or off according to option.
	 */
	public void setAutoBuy( boolean option );
	
	/**
	 * Takes an opus id and a chapter list and returns a chapter list; saveBookInfo below takes the
	 * book id as int, whereas the other methods take it as String.
	 */
	public ArrayList<ChapterInfo>  filterChapters( String opusId_, ArrayList<ChapterInfo> source );
	
	/***
	 *  请求书籍信息
	 *  @param   bookId_     书籍ID
	 *  @param   opusId      opus id
	 *  @param   contentId   章节ID
	 *  @param   cataId      目录ID
	 * ***/
	public ActionResult<BaseBean>   requestBookInfo( String bookId_, String opusId, String contentId, String cataId );
	
	/** 
	 * 保存书籍信息
	 * @return            是否保存成功
	 * ***/
	public boolean  saveBookInfo( int bookId_, String opusName, String author, String imageUrl, String imagePath,
			int wigth, int height, final String  localPath, final String  remotePath );
}
