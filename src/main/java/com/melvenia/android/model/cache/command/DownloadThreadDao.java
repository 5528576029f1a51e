/*
 * Maps rows of the downloadthread table, each holding a thread id and byte position for one
 * content entry, to DownloadthreadTableDto objects, and inserts such rows with raw SQL.
 */
package com.melvenia.android.model.cache.command;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.melvenia.android.model.bean.table.DownloadthreadTableDto;

/**
 * 下载线程表
 */
public final class DownloadThreadDao extends BaseDao {
	// 查询列
	private static final String[] COLUMNS = { "autoid", "content_autoid", "threadid", "position" };

    /**
     * 构造方法
     * 
     * @param c
     */
    public DownloadThreadDao(Context c) {
        super(c);
        // content_autoid sits at index 1 of COLUMNS, the column BaseDao's queries require to be
        // non-null.
        tableName = "downloadthread";
        columns = COLUMNS;
    }

    /**
     * 解析数据
     * 
     * @param cursor
     * @return
     */
    private static DownloadthreadTableDto fromCursor(Cursor cursor) {
    	DownloadthreadTableDto td = null;
        try {
            // Returns null for a null or empty cursor. Through BaseDao the cursor always has a
            // current row, so a null there comes only from a failed column lookup caught below.
            if (cursor != null && cursor.getCount() > 0) {
                td = new DownloadthreadTableDto();
                td.setAutoid(cursor.getInt(cursor.getColumnIndexOrThrow("autoid")));
                td.setContentAutoId(cursor.getString(cursor.getColumnIndexOrThrow("content_autoid")));
                td.setThreadid(cursor.getInt(cursor.getColumnIndexOrThrow("threadid")));
                td.setPosition(cursor.getInt(cursor.getColumnIndexOrThrow("position")));	
                return td;
            }
        }
        catch (Exception e) {
            e.printStackTrace();    
        }
        return null;
    }

    @Override
    public final Object mapCursor(Cursor cursor) {
        
        return fromCursor(cursor);
    }
    
    /**
     * 插入下载线程
     * 
     * @param downloadthreadTableDto
     * @return
     */
    public final boolean insertThread(DownloadthreadTableDto downloadthreadTableDto){
        boolean result = false;
        try {
            // execSql returns true even when the statement fails, so result is false only if
            // building the statement throws.
            result = dbHelper.execSql("insert into downloadthread "
                    + "(content_autoid, threadid, position) "
                    + "values( "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(downloadthreadTableDto.getContentAutoId())) + ", "
                    + "'" + downloadthreadTableDto.getThreadid() + "', "
                    + "'" + downloadthreadTableDto.getPosition() + "'"
                    + ");");
        }catch (Exception e) {
            e.printStackTrace();
            result = false;
        } 

        return result;
    }
}
