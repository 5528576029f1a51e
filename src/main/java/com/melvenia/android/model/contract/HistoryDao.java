/*
 * Contract for reading-history storage: lookup by int key and order, adding, inserting, updating
 * progress, checking marks, and deleting or clearing. It has two emptiness checks, hasHistory and
 * isHistoryEmpty. Deletion takes either a stored dto or the content id, chapter name, title, page
 * index and type.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;

public interface HistoryDao {
	HistoryOpusInfoTableDto getHistoryRecord(int key,String order);
	
	boolean hasHistory();
	
	boolean addHistoryRecord(int pageCode, String localpath1,String localpage2,String localpage3);
	
	boolean insertHistory(HistoryOpusInfoTableDto dto);
	
	boolean isHistoryMarked(String contentId, String chapterNumber);
	
	boolean saveHistoryEntry(String contentType, String contentId, String title, String chapterName,
			boolean markMode, int pageIndex);
	
	boolean updateHistoryProgress(String contentType, String contentId,
			String chapterNumber, int pageIndex, String totalCount);
	
	boolean clearHistory();
	
	boolean deleteHistory(HistoryOpusInfoTableDto dto);
	
	boolean removeHistoryEntry(String contentId, String chapterName, String contentTitle,
			int pageIndex, String contentType);
	
	boolean isHistoryEmpty();
	
	void closeHistory();
	
}
