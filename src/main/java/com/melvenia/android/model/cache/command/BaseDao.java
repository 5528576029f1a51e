/*
 * Gives each table-specific DAO shared insert, query, update, delete and raw-SQL calls over the
 * single FlytoneDbHelper instance. A subclass sets tableName and columns in its constructor and
 * implements mapCursor. The two query methods hand each current row to mapCursor, and every other
 * call goes straight to the matching helper method.
 */
package com.melvenia.android.model.cache.command;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * 数据库操作类基类 所有dao类的基类,包含增删改查方法 增：insertRow，删：deleteRows 改：updateRows
 * 查：queryList 以及 queryFirst
 */
public abstract class BaseDao<T> {
	/**
	 * Taken from FlytoneDbHelper.getInstance, so every DAO shares one helper and the lock it
	 * holds.
	 */
	protected FlytoneDbHelper dbHelper = null;
	protected String tableName = null;
	protected String[] columns = null;
	public Context context;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public BaseDao(Context context) {
		this.context = context;
		dbHelper = FlytoneDbHelper.getInstance(this.context);
	}

	/**
	 * 查询列表
	 * 
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public final ArrayList<T> queryList(String whereClause, String[] whereArgs) {
		ArrayList<T> rows = new ArrayList<T>();
		Cursor c = null;
		try {
			c = dbHelper.queryCursorSafe(tableName, columns, whereClause, whereArgs);
			// queryCursorSafe has already moved to the first row. The loop ends at the end of the
			// result or at the first row whose second selected column (content_autoid in both
			// download DAOs) is null. An empty result is after-last at once, so an empty list
			// comes back.
			while (!c.isAfterLast() && c.getString(1) != null)// 防止获得空的rows
			{
				T row = mapCursor(c);
				rows.add(row);
				c.moveToNext();
			}
		} finally {
			if (c != null) {
				c.close();
			}
			// FlytoneDbHelper.close() has an empty body, so this leaves the shared database open
			// for the next call.
			dbHelper.close();
		}
		return rows;
	}

	/**
	 * 查询第一条
	 * 
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public final T queryFirst(String whereClause, String[] whereArgs) {
		T row = null;
		Cursor c = null;
		try {
			c = dbHelper.queryCursorSafe(tableName, columns, whereClause, whereArgs);
			if (!c.isAfterLast() && c.getString(1) != null)// 防止获取空的rows
			{
				row = mapCursor(c);
				c.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			dbHelper.close();
		}
		return row;
	}

	/**
	 * 删除
	 * 
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public final int deleteRows(String whereClause, String[] whereArgs) {
		int res = dbHelper.delete(tableName, whereClause, whereArgs);
		return res;
	}

	/**
	 * Called only while the cursor sits on a row with a non-null second column. The callers
	 * advance the cursor themselves, so an implementation that moved it would make them skip rows.
	 */
	public abstract T mapCursor(Cursor cursor);

	/**
	 * 插入
	 * 
	 * @param row
	 * @param table 插入的表名
	 * @return
	 */
	public final long insertRow(ContentValues row, String table) {
		long id = dbHelper.insertRow(row, table);
		return id;
	}

	/**
	 * 更新
	 * 
	 * @param values
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public final int updateRows(ContentValues values, String whereClause,
			String[] whereArgs) {
		int res = dbHelper.update(tableName, values, whereClause, whereArgs);
		return res;
	}

	public final void executeSql(String sql) {
		dbHelper.execute(sql);
	}
}
