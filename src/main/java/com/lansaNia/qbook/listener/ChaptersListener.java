/*
 * Callback that receives the chapter list once loading finishes.
 */
package com.lansaNia.qbook.listener;

import com.lansaNia.qbook.bean.ChapterInfo;

import java.util.ArrayList;

public interface ChaptersListener {
	
	/**
	 * 章节列表加载完成后的回调
	 * @param    chapters 
	 * ***/
	public void onChaptersLoaded( ArrayList<ChapterInfo> chapters );
}
