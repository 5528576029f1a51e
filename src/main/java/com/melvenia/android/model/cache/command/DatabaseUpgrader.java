/*
 * Holds the schema steps that bring an older copy of the database forward, one method per version
 * step, each running DDL or data updates on the database handed to the constructor.
 * FlytoneDbHelper.onUpgrade calls the steps in version order by falling through a switch, so a
 * step can rely on every earlier step in the same run. Several steps take the starting version so
 * they can skip columns that a table created earlier in the same run already has, because SQLite
 * rejects adding a column that already exists.
 */
package com.melvenia.android.model.cache.command;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseUpgrader {
    /**
     * The database passed in by onUpgrade; the upgrader does not open or close it.
     */
    private SQLiteDatabase database = null;

    public DatabaseUpgrader(SQLiteDatabase db) {
    	this.database = db;
    }

    /** v1 to v2 */
    public final void createPictureTable() {
    	// IF NOT EXISTS lets this run even when the table is already present; the definition
    	// matches the one onCreate builds.
    	database.execSQL("CREATE TABLE IF NOT EXISTS picture (" +
				"autoid integer primary key autoincrement ," +
				"name text not null ," +
				"url text not null ," +
				"save_path text not null ," +
				"use_num integer default 0 ," +
				"add_time datetime default (datetime('now', 'localtime')) ," +
				"last_time datetime default (datetime('now', 'localtime')) " +
				");");
    }

    /** v2 to v3 */
    public final void createWidgetInfoTable() {
    	database.execSQL("CREATE TABLE IF NOT EXISTS widget_info ( " +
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
    }

    /** v3 to v4 */
    public final void addContentIndexAndPluginColumns() {
    	// Both columns must exist before the update below copies channel_id into plugin_type.
    	// Existing rows therefore keep their channel as plugin type, while later inserts default
    	// to 0.
    	database.execSQL("alter table content_info  add column 'index_id' int default 0");
    	database.execSQL("alter table content_info  add column 'plugin_type' int default 0");
    	// 将content表的channel_id copy入插件类型
		database.execSQL("update content_info set plugin_type = channel_id");
    }

    /** v4 to v5 */
    
    /**
     * local_history_info:创建表
     */
    public final void createLocalHistoryTable() {
    	// Already includes opus_wap_url, local_index_id and tibet_channel_id. That is why later
    	// steps add those columns only when the run started above version 4, or only after
    	// checking.
    	database.execSQL("CREATE TABLE IF NOT EXISTS local_history_info(" +
    			"autoid integer primary key autoincrement, " +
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
    	}

    /**
     * 为content_info添加watch_type阅读类型,为local_history_info添加local_index_id
     */
	public final void addWatchTypeColumn(int dbVersion) {
    	database.execSQL("alter table content_info  add column 'watch_type' int default 0");
    	
		// Example: starting at version 3, createLocalHistoryTable ran in case 4 and already made
		// local_index_id, so this alter is skipped. Starting at 5, the table predates that column
		// and it is added here.
		if (dbVersion > 4) {
			database.execSQL("alter table local_history_info  add column 'local_index_id' int default 0");
		}
		
		// Copies the chapter index into the new column for every existing history row, whichever
		// way the column came to exist.
		database.execSQL("update local_history_info set local_index_id = index_id");
		String condition = " where exists(select * from downloadlist as a where content_autoid=a.content_autoid)";
		String sql = "update local_history_info set local_index_id = index_id" + condition;
		// Every existing content row is set to 1, while rows inserted later take the column
		// default 0.
		database.execSQL("update content_info set watch_type = 1");
	}
	
    /**
     * 创建表order_info 
     */
    public final void createOrderInfoTable() {
		
		// Runs when the starting version is 6 or lower. The table has no primary key or unique
		// column, so identical rows can coexist.
		database.execSQL("CREATE TABLE IF NOT EXISTS order_info ("
				+ "content_autoid text not null, "
				+ " opus_autoid text not null, "
				+ " user_id text not null, "
				+ " channel_id integer default 0, "
				+ " opus_id text not null, "
				+ " content_id text not null, "
				+ " is_order integer default 1, "
				+ " add_date datetime default (datetime('now', 'localtime')) " 
				+ ");");
    }
	
	/**
     * 重建订购信息表
     */
    public final void recreateOrderInfoTable(int dbVersion) {
		// Only a table that existed before this run is rebuilt. Starting at 7, order_info is
		// copied into order_info_temp, dropped, and the copy renamed. Starting at 6 or lower,
		// createOrderInfoTable has just made it and nothing happens here.
		if (dbVersion > 6) {
			database.execSQL("CREATE TABLE IF NOT EXISTS order_info_temp (" +
					 "content_autoid text not null, " +
		             " opus_autoid text not null, " +
		             " user_id text not null, " +
		             " channel_id integer default 0, " +
		             " opus_id text not null, " +
		             " content_id text not null, " +
		             " is_order integer default 1, " +
		             " add_date datetime default (datetime('now', 'localtime')) " +
		             ");");
			// select * matches columns by position, so this relies on order_info having the same
			// eight columns in the same order as order_info_temp.
			database.execSQL("insert into order_info_temp select * from order_info");
			database.execSQL("drop table order_info");
			database.execSQL("ALTER TABLE order_info_temp RENAME TO order_info");
		}
    }
    
	/**
     * 为local_history_info添加opus_wap_url列
     */
	public final void addOpusWapUrlColumn (
			int dbVersion) {
		// At 4 or below, createLocalHistoryTable already made opus_wap_url earlier in this run.
		if (dbVersion > 4) {
			database.execSQL("alter table local_history_info  add column 'opus_wap_url' text");
		}
    }
		
	/**
     * opus_info和content_info:增加新字段
     */
	public final void addOpusColumns() {
    	// None of these alters checks for an existing column, so this step relies on opus_info and
    	// content_info lacking all of them.
    	database.execSQL("alter table opus_info  add column 'opus_notice' text");
    	database.execSQL("alter table opus_info  add column 'tag_value' text");
    	database.execSQL("alter table opus_info  add column 'cp_name' text");
    	database.execSQL("alter table opus_info  add column 'status' int default 0");
    	database.execSQL("alter table opus_info  add column 'attention' int default 0");
    	database.execSQL("alter table opus_info  add column 'flower_num' int default 0");
    	database.execSQL("alter table opus_info  add column 'egg_num' int default 0");
    	database.execSQL("alter table opus_info  add column 'is_support_whole_order' int default 0");
    	database.execSQL("alter table opus_info  add column 'is_whole_ordered' int default 0");
    	database.execSQL("alter table content_info  add column 'is_old' int default 0");
		// Marks every row present at upgrade time as old; rows inserted later take the default 0.
		database.execSQL("update content_info set is_old = 1");

	}
	
	/**
     * 创建活动tables
     */
	
	public final void createActiveAndHongbaoTables() {
    	// 创建active_info表
    	database.execSQL("CREATE TABLE IF NOT EXISTS active_info (" +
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
    	
    	// 创建hongbao_info表
    	database.execSQL("CREATE TABLE IF NOT EXISTS hongbao_info (" +
                "autoid integer primary key autoincrement ," +
                "active_id text not null ," +
                "user_id text not null ," +
                "index_id text default null ," +
                "title text default null ," +
                "content text default null ," +
                "button_flag integer default 0 ," +
                "add_time datetime default (datetime('now','localtime'))" +
                " );");
    }
	/**
	 * A second row with the same content_autoid violates the primary key instead of adding a
	 * duplicate chapter entry.
	 */
	public final void createQbookDirTable() {
    	// 创建qbook_dir表
    	database.execSQL("CREATE TABLE IF NOT EXISTS qbook_dir (" +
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
	
	/**
     * 为local_history_info和 content_info: 添加tibet channel id列
     * 为opus_info: 添加mms_opus_id、theme_opus_id、theme_opus_name列
     */
	public final void addTibetChannelColumns() {
    	// local_history_info may already have tibet_channel_id when createLocalHistoryTable ran
    	// earlier in the same upgrade chain, so that column is added only when missing.
    	if (!hasColumn("local_history_info", "tibet_channel_id")) {
    		database.execSQL("alter table local_history_info  add column 'tibet_channel_id' text");
    	}
    	// Unlike the history-table column, these four alters run without a check.
    	database.execSQL("alter table content_info  add column 'tibet_channel_id' text");
    	database.execSQL("alter table opus_info  add column 'mms_opus_id' text");
    	database.execSQL("alter table opus_info  add column 'theme_opus_id' text");
    	database.execSQL("alter table opus_info  add column 'theme_opus_name' text");
    }

	private boolean hasColumn(String table, String column) {
		Cursor cursor = database.rawQuery("PRAGMA table_info(" + table + ")", null);
		try {
			int nameIndex = cursor.getColumnIndex("name");
			while (cursor.moveToNext()) {
				if (column.equals(cursor.getString(nameIndex))) {
					return true;
				}
			}
			return false;
		} finally {
			// Also runs on the early return true, so the cursor is closed on every path.
			cursor.close();
		}
	}
}
