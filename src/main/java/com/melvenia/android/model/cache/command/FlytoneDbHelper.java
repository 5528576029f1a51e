/*
 * Owns the app's single SQLite database file, flytone.db, at schema version 13. onCreate builds
 * the full current schema, onUpgrade walks older files forward through DatabaseUpgrader, and the
 * remaining methods run queries and writes for the DAOs. Every data method takes the dbLock
 * monitor, reopens mDatabase when needed and stores it back; inserts, deletes and updates also run
 * inside a transaction. close() is overridden to do nothing, so the handle opened first stays open
 * and later calls reuse it. Query methods return cursors already moved to their first row, which
 * the caller must close.
 */
package com.melvenia.android.model.cache.command;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

public class FlytoneDbHelper extends SQLiteOpenHelper {
	/**
	 * Starts at 5 and is overwritten with the starting version whenever onUpgrade runs; nothing in
	 * this class reads it.
	 */
	public int currentVersion = 5;
	
	private static FlytoneDbHelper instance;
    private SQLiteDatabase mDatabase;
    /**
     * Zero-length array used only as a monitor. Every query and write synchronizes on it,
     * separately from the class lock used when the instance is created.
     */
    private static final byte[] dbLock = new byte[0];
    
    public static FlytoneDbHelper getInstance(Context context) {
    	// Double-checked creation: the first caller's Context is kept, and later calls return that
    	// instance whatever Context they pass.
    	if (instance == null) {
            synchronized (FlytoneDbHelper.class) {
                if (instance == null) {
                	instance = new FlytoneDbHelper(context);
                }
            }
        }
        return instance;
    }

    private FlytoneDbHelper(Context context) {
        // Raising this number makes SQLiteOpenHelper call onUpgrade on older files. A new step
        // then needs both a case in onUpgrade and the same schema change in onCreate, because new
        // installs get only onCreate.
        super(context, "flytone.db", null, 13);
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
    	// Runs only when the file does not exist yet. It must produce the same end state that the
    	// upgrade chain reaches, because a fresh install never passes through onUpgrade.
    	db.execSQL("CREATE TABLE IF NOT EXISTS plugin_info(autoid integer primary key autoincrement, " +
        " package_name text not null, " +
        " version text not null, " +
        " add_date datetime default (datetime('now', 'localtime')) " +
        ");");
    	
    	db.execSQL("CREATE TABLE IF NOT EXISTS need_plugin_info(autoid integer primary key autoincrement, " +
        " channel_id integer, " +
        " package_name text not null, " +
        " class_name text not null, " +
        " add_date datetime default (datetime('now', 'localtime')) " +
        ");");
    	
    	// Already contains every column that addOpusColumns and addTibetChannelColumns add to this
    	// table during upgrades.
    	db.execSQL("CREATE TABLE IF NOT EXISTS opus_info (" +
        "opus_autoid text primary key, " +
        " channel_id integer default 0, " +
        " opus_id text default null, " +
        " opus_name text default null, " +
        " author text default null, " +
        " opus_notice text default null, " +
        " tag_value text default null, " +
        " cp_name text default null, " +
        " status integer default 0, " +
        " attention integer default 0, " +
        " flower_num integer default 0, " +
        " egg_num integer default 0, " +
        " is_support_whole_order integer default 0, " +
        " is_whole_ordered integer default 0, " +
        " star int default 0, " +
        " description text default null, " +
        " thumbnail_save_path text default null, " +
        " thumbnail_url text default null, " +
        " total_num integer default 0," +
        " downloaded_num integer default 0," +
        " mms_opus_id text default null, " +
        " theme_opus_id text default null, " +
        " theme_opus_name text default null, " +
        " add_date datetime default(datetime('now', 'localtime'))" +
        ");");

    	db.execSQL("CREATE TABLE IF NOT EXISTS content_info (" +
        "content_autoid text primary key, " +
        " channel_id integer default 0, " +
        " opus_autoid text not null, " +
        " opus_id text default null, " +
        " content_id text not null, " +
        " content_name text default null, " +
        " download_url text default null, " +
        " quality integer default 1 ," +
        " mark_page integer default 0 ," +
        " total_page integer default 0 ," +
        " index_id integer default 0 ," +
        " watch_type integer default 0 ," +
        " is_old integer default 0 ," +
        " plugin_type integer default 0 ," +
        " tibet_chann_id text default null, " +
        " add_date datetime default(datetime('now', 'localtime'))" +
        ");");
    	
    	// Rows start with status 1 and progress 0; DownloadListDao inserts only four columns and
    	// relies on these defaults.
    	db.execSQL("CREATE TABLE IF NOT EXISTS downloadlist (" +
        "autoid integer primary key autoincrement, " +
        " content_autoid text, " +
        " download_url text default null, " +
        " content_length integer default 0, " +
        " progress integer default 0, " +
        " save_path text default null, " +
    	" status integer default 1," +
        " add_date datetime default (datetime('now', 'localtime'))," +
        " finish_date datetime default (datetime('now', 'localtime'))" +
        ");");
    	
    	db.execSQL("CREATE TABLE IF NOT EXISTS downloadthread (" +
        "autoid integer primary key autoincrement, " +
        " content_autoid text not null, " +
        " threadid integer, " +
        " position integer" +
        ");");
    	
    	db.execSQL("CREATE TABLE IF NOT EXISTS browsing_history_info(autoid integer primary key autoincrement, " +
        " channel_id integer default 0, " +
        " opus_id text not null, " +
        " content_id text not null, " +
        " page integer, " +
        " total_page integer, " +
        " view_mode integer, " +
        " version text, " +
        " online_url text, " +
        " save_path text, " +
        " quality integer default 1, " +
        " record_value text not null, " +
        " status integer default 0, " +
        " add_date datetime default (datetime('now', 'localtime')) " +
        ");");
    	
    	db.execSQL("CREATE TABLE IF NOT EXISTS command (" +
    			"autoid integer primary key autoincrement, " +
    			" request integer not null, " +
    			" action integer default 0, " +
    			" params text, " +
    			" status integer default -1, " +
    			" num integer default 0, " +
    			" add_date datetime default (datetime('now', 'localtime'))" +
    			");");
    	
		db.execSQL("CREATE TABLE IF NOT EXISTS picture (" +
				"autoid integer primary key autoincrement ," +
				"name text not null ," +
				"url text not null ," +
				"save_path text not null ," +
				"use_num integer default 0 ," +
				"add_time datetime default (datetime('now', 'localtime')) ," +
				"last_time datetime default (datetime('now', 'localtime')) " +
				");");
		
    	db.execSQL("CREATE TABLE IF NOT EXISTS widget_info ( " +
    			"autoid integer primary key autoincrement ," +
    			"type integer default 0 ," +
    			"opus_id text not null ," +
    			"opus_name text not null ," +
    			"content_id text not null ," +
    			"channel_id integer default 0 ," +
    			"thumbnail_url text default null ," +
    			"release_time datetime default (datetime('now', 'localtime')) ," +
    			"add_time datetime default (datetime('now','localtime'))" +
    			" );");
    	
    	db.execSQL("CREATE TABLE IF NOT EXISTS local_history_info(autoid integer primary key autoincrement, " +
            " channel_id integer default 0, " + //资源类型
            " opus_id text not null, " +
            " opus_name text not null, " +
            " content_id text, " +
            " content_name text, " +
            " opus_url text, " +
            " opus_wap_url text, " +
            " last_content_name text, " +
            " is_update integer default 0, " + //是否有更新
            " is_recommend integer default 0, " + 
            " watch_type integer default -1, " + //阅读类型
            " is_only_online integer default 0, " + //是否是只支持在线阅读
            " current_obj text, " + 
            " total text, " +
            " plugin_type integer default 0, " +
            " quality integer default 1, " +
            " next_content_id text, " + 
            " url text, " + 
            " index_id integer default 0, " + 
            " local_index_id integer default 0, " + // 本地章节(首条)id
            " last_index integer default 0, " + 
            " tibet_channel_id text default null, " +  
            " add_date datetime default (datetime('now', 'localtime')) " + 
            ");");
    	
    	db.execSQL("CREATE TABLE IF NOT EXISTS order_info (" +
            "content_autoid text not null, " +
            " opus_autoid text not null, " +
            " user_id text not null, " +
            " channel_id integer default 0, " +
            " opus_id text not null, " +
            " content_id text not null, " +
            " is_order integer default 1, " +
            " add_date datetime default (datetime('now', 'localtime')) " +
            ");");
    	
    	db.execSQL("CREATE TABLE IF NOT EXISTS active_info (" +
            "autoid integer primary key autoincrement ," +
            "active_id text not null ," +
            "active_type integer default 1 ," +
            "title text default null ," +
            "content text default null ," +
            "pic_url text default null ," +
            "link_type integer default 0 ," +
            "wap_url text default null ," +
            "end_date datetime default (datetime('now', 'localtime')) ," +
            "add_time datetime default (datetime('now','localtime'))" +
            " );");
    	
    	db.execSQL("CREATE TABLE IF NOT EXISTS hongbao_info (" +
            "autoid integer primary key autoincrement ," +
            "active_id text not null ," +
            "user_id text not null ," +
            "index_id text default null ," +
            "title text default null ," +
            "content text default null ," +
            "button_flag integer default 0 ," +
            "add_time datetime default (datetime('now','localtime'))" +
            " );");
    	
    	db.execSQL("CREATE TABLE IF NOT EXISTS qbook_dir (" +
            "content_autoid text primary key, " +
            " channel_id integer default 0, " + //资源类型
            " opus_id text default null, " +
            " content_id text not null, " +
            " content_name text not null, " + 
            " pre_content_id text default null, " + 
            " next_content_id text default null, " +
            " status text default null, " + 
            " charge integer default 0 ," + 
            " add_date datetime default(datetime('now', 'localtime'))" +
            ");");
    	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Recorded before any step runs, so it holds the starting version, not newVersion.
		currentVersion = oldVersion;
		DatabaseUpgrader upgrader = new DatabaseUpgrader(db);
		
        // No case has a break, so execution enters at the old version's case and falls through
        // every later step. Example: from version 10 it runs createActiveAndHongbaoTables,
        // createQbookDirTable and addTibetChannelColumns; from 1 it runs all twelve steps. Adding
        // a step means a new case after 12, so that every older start still falls into it.
        switch (oldVersion){
        case 1:
        	upgrader.createPictureTable();
        case 2:
        	upgrader.createWidgetInfoTable();
        case 3:
        	upgrader.addContentIndexAndPluginColumns();
        case 4:
        	upgrader.createLocalHistoryTable();
        case 5:
        	// The starting version lets the step tell whether local_history_info was just created
        	// in this run.
        	upgrader.addWatchTypeColumn(oldVersion);
        case 6:
        	upgrader.createOrderInfoTable();
        case 7:
        	upgrader.recreateOrderInfoTable(oldVersion);
        case 8:
        	upgrader.addOpusWapUrlColumn(oldVersion);
        case 9:
        	upgrader.addOpusColumns();
        case 10:
        	upgrader.createActiveAndHongbaoTables();
        case 11:
        	upgrader.createQbookDirTable();
        case 12:
        	upgrader.addTibetChannelColumns();
        }
        
    }

	/**
	 * Does nothing, so close() calls from this class and from BaseDao keep the database and
	 * mDatabase open; SQLiteOpenHelper's own close is not reached through this method.
	 */
	@Override
    public void close() {
    }

    private SQLiteDatabase openReadDatabase() {
        // A handle already in mDatabase is reused whether it was opened for reading or writing;
        // only a missing or closed one is fetched anew. The new handle is returned, not stored,
        // and each caller assigns it to mDatabase.
        if (mDatabase == null || !mDatabase.isOpen()) {
            SQLiteDatabase database = getReadableDatabase();
            return database;
        }
        return mDatabase;
    }

    private SQLiteDatabase openWriteDatabase() {
        if (mDatabase == null || !mDatabase.isOpen()) {
            SQLiteDatabase database = getWritableDatabase();
            return database;
        }
        return mDatabase;
    }

    /**
     * 插入数据表
     * 
     * @param values
     * @param tableName
     */
	public final long insertRow(ContentValues values, String tableName) {
		long rowId = -1;
		synchronized (dbLock) {
			try {
				mDatabase = openWriteDatabase();
				// endTransaction in the finally block commits only when setTransactionSuccessful
				// was reached and otherwise rolls the insert back.
				mDatabase.beginTransaction();
				// SQLiteDatabase.insert returns -1 on its own errors instead of throwing, so rowId
				// is -1 both in that case and after a caught SQLException.
				rowId = mDatabase.insert(tableName, null, values);
				mDatabase.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				try {
					mDatabase.endTransaction();
				} catch (SQLiteFullException e) {
					e.printStackTrace();
				}
				close();
			}
		}
		return rowId;
	}

	/**
     * 执行SQL语句,始终返回true
     * 
     * @param sql
     */
	public final Boolean execSql(String sql) {
		synchronized (dbLock) {
			try {
				mDatabase = openWriteDatabase();
				// Runs without a transaction; any exception, including SQL errors, is printed and
				// not passed on.
				mDatabase.execSQL(sql);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close();
			}
		}
		return true;
	}
	
    /**
     * 查询数据表并返回第一条记录
     * 
     * @param tableName
     * @param columns
     * @param selection
     * @param selectionArgs
     * @return Cursor
     */
	public final Cursor queryCursor(String tableName, String[] columns,
			String selection, String[] selectionArgs) {
    	synchronized (dbLock) {
        	Cursor cursor = null;
        	// Assigned outside the try, so an error while opening the database reaches the caller.
        	mDatabase = openReadDatabase();
            try {
            	cursor = mDatabase.query(
            			tableName, // The table to query
            			columns, // The columns to return
            			selection, // The columns for the where clause
            			selectionArgs, // The values for the where clause
            			null, // don't group the rows
            			null, // don't filter by row groups
            			null);// The sort order
            	// Positions the cursor on the first row, or after-last for an empty result;
            	// BaseDao's loops expect this state.
            	cursor.moveToFirst();
            } catch (SQLException e) {
            }
    		// An SQLException from the query is swallowed without logging, and null is returned.
    		return cursor;
		}
	}
	
    /**
     * 查询数据表并返回第一条记录(带有异常捕获)
     * 
     * @param tableName
     * @param columns
     * @param selection
     * @param selectionArgs
     * @return
     */
	public final Cursor queryCursorSafe(String tableName, String[] columns,
			String selection, String[] selectionArgs) {
		// Same as queryCursor except that any exception is caught and printed. The lock covers
		// only the query itself, not the caller's later reads of the cursor.
		synchronized (dbLock) {
			Cursor cursor = null;
			mDatabase = openReadDatabase();
			try {
				cursor = mDatabase.query(tableName, columns, selection,
						selectionArgs, null, // don't group the rows
						null, // don't filter by row groups
						null);// The sort order
				cursor.moveToFirst();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null when the query failed.
			return cursor;
		}
	}

    /**
     * 查询数据表并返回第一条记录
     * 
     * @param sql
     * @return Cursor
     */
	public final Cursor rawQuery(String sql) {
		Cursor cursor = null;
		synchronized (dbLock) {
			mDatabase = openReadDatabase();
			try {
				// The statement text runs as given, with no bound arguments.
				cursor = mDatabase.rawQuery(sql, null);
				cursor.moveToFirst();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return cursor;
		}
	}

    /**
     * 执行SQL语句
     * 
     * @param sql
     */
	public final void execute(String sql) {
		// Same as execSql, but it catches only SQLException and returns nothing, so other runtime
		// errors reach the caller.
		synchronized (dbLock) {
			try {
				mDatabase = openWriteDatabase();
				mDatabase.execSQL(sql);
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				close();
			}
		}
	}

    /**
     * 删除表数据(可对单条或全表操作)
     * 
     * @param tableName
     * @param whereClause
     * @param whereArgs
     */
	public final int delete(String tableName, String whereClause,
			String[] whereArgs) {
		int deleteRowCount = 0;
		synchronized (dbLock) {
			try {
				mDatabase = openWriteDatabase();
				// A failure inside the transaction is rolled back at endTransaction, and the count
				// is reset to 0 so callers see nothing deleted.
				mDatabase.beginTransaction();
				// A null whereClause deletes every row of the table; the result is the number of
				// rows removed.
				deleteRowCount = mDatabase.delete(tableName, whereClause,
						whereArgs);
				mDatabase.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				deleteRowCount = 0;
			} finally {
				mDatabase.endTransaction();
				close();
			}
		}
		return deleteRowCount;
	}

    /**
     * 更新表数据
     * 
     * @param tableName
     * @param values
     * @param whereClause
     * @param whereArgs
     */
	public final int update(String tableName, ContentValues values,
			String whereClause, String[] whereArgs) {
		int updateRowCount = 0;
		synchronized (dbLock) {
			try {
				mDatabase = openWriteDatabase();
				mDatabase.beginTransaction();
				// Returns the number of rows changed. A caught SQLException leaves the count at 0,
				// and endTransaction rolls the change back.
				updateRowCount = mDatabase.update(tableName, values,
						whereClause, whereArgs);
				mDatabase.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				mDatabase.endTransaction();
				close();
			}
		}
		return updateRowCount;
	}
}
