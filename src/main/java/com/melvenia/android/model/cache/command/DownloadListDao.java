/*
 * Maps rows of the downloadlist table (one row per download, with URL, length, progress, save path
 * and status) to DownloadListTableDto objects for BaseDao's queries. It also adds new download
 * rows through a raw SQL insert.
 */
package com.melvenia.android.model.cache.command;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.melvenia.android.model.bean.table.DownloadListTableDto;

/**
 * 下载表
 */
public final class DownloadListDao extends BaseDao {
	// 查询列
	private static final String[] COLUMNS = { "autoid", "content_autoid", "download_url",
			"content_length", "progress", "save_path", "status", "add_date",
			"finish_date" };

	/**
	 * 构造方法
	 * 
	 * @param c
	 */
	public DownloadListDao(Context c) {
		super(c);
		// Set after super(c) has fetched the shared helper; BaseDao's queries read these two
		// fields. COLUMNS puts content_autoid at index 1, the column BaseDao tests for null.
		tableName = "downloadlist";
		columns = COLUMNS;
	}

	/**
	 * 解析数据
	 * 
	 * @param cursor
	 * @return
	 */
	private static DownloadListTableDto fromCursor(Cursor cursor) {
		DownloadListTableDto td = new DownloadListTableDto();
		try {
			// getColumnIndexOrThrow throws if a column is missing from the cursor. The catch then
			// returns the DTO with only the fields set before the failure.
			td.setAutoid(cursor.getInt(cursor.getColumnIndexOrThrow("autoid")));
			td.setContentAutoId(cursor.getString(cursor
					.getColumnIndexOrThrow("content_autoid")));
			td.setDownloadUrl(cursor.getString(cursor
					.getColumnIndexOrThrow("download_url")));
			td.setContentLength(cursor.getLong(cursor
					.getColumnIndexOrThrow("content_length")));
			td.setProgress(cursor.getInt(cursor.getColumnIndexOrThrow("progress")));
			td.setSavePath(cursor.getString(cursor
					.getColumnIndexOrThrow("save_path")));
			td.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
			td.setAddDate(cursor.getString(cursor.getColumnIndexOrThrow("add_date")));
			td.setFinishDate(cursor.getString(cursor
					.getColumnIndexOrThrow("finish_date")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return td;
	}

	@Override
	public final Object mapCursor(Cursor cursor) {
		return fromCursor(cursor);
	}
	
	/**
	 * 插入下载表
	 * 
	 * @param downloadListTableDto
	 * @return
	 */
	public final boolean insertDownload(DownloadListTableDto downloadListTableDto) {
		try {
			// Returns execSql's result, which is true even when the statement fails, so false
			// comes only from an exception while building the text. sqlEscapeString wraps each
			// text in single quotes and doubles any quotes inside. Progress, status and both dates
			// take their column defaults: 0, 1 and the current local time.
			return dbHelper.execSql(
					"insert into downloadlist "
							+ "(content_autoid, download_url, content_length, save_path) "
							+ "values( "
							+ DatabaseUtils.sqlEscapeString(String.valueOf(downloadListTableDto.getContentAutoId())) + ", "
							+ DatabaseUtils.sqlEscapeString(String.valueOf(downloadListTableDto.getDownloadUrl())) + ", "
							+ "'" + downloadListTableDto.getContentLength() + "', "
							+ DatabaseUtils.sqlEscapeString(String.valueOf(downloadListTableDto.getSavePath()))
							+ ")");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
