/*
 * Stores and reads rows of need_plugin_info, mapping channel_id, package_name and class_name onto
 * PluginInfo through BaseDao, with channel_id carried as PluginInfo.type.
 */
package com.melvenia.android.model.cache.command;

import android.content.Context;
import android.database.Cursor;

import com.melvenia.android.model.bean.plugin.PluginInfo;

public class PluginInfoDao extends BaseDao {
	
	private static final String TAG = PluginInfoDao.class.getSimpleName();
	private static final String[] COLUMNS = new String[] { 
		"autoid", 
		"channel_id", 
		"package_name", 
		"class_name",
		"add_date" };
	
	public PluginInfoDao(Context context) {
		super(context);
		tableName = "need_plugin_info";
		columns = COLUMNS;
	}
	
	@Override
	public final Object mapCursor(Cursor cursor) {
		return readPluginInfo(cursor);
	}
	
	/**
	 * 读取cursor中的数据并装置为PluginInfo
	 * @param cursor
	 * @return PluginInfo
	 */
	private static PluginInfo readPluginInfo(Cursor cursor) {
		PluginInfo pluginInfo = null;
		try {
			// Returns null for a null or empty cursor and on any read failure; autoid and add_date
			// are not read.
			if ((cursor != null) && (cursor.getCount() > 0)) {
				pluginInfo = new PluginInfo();
				pluginInfo.type = cursor.getInt(cursor
				
				.getColumnIndex("channel_id"));
				pluginInfo.packageName = cursor.getString(cursor
						.getColumnIndex("package_name"));
				pluginInfo.className = cursor.getString(cursor
						.getColumnIndex("class_name"));
			}
		} catch (Exception e) {
			pluginInfo = null;
		}
		return pluginInfo;
	}

	/**
	 * 存入一条数据，包括频道、类名等
	 * @see PluginInfo
	 */
	public final boolean savePluginInfo(PluginInfo pluginInfo){
		boolean flag = false;
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("insert into need_plugin_info (");
			sql.append("channel_id");
			sql.append(", ");
			sql.append("package_name");
			sql.append(",");
			sql.append("class_name");
			sql.append(", ");
			sql.append("add_date");
			sql.append(") values( ");
			// type is written as a quoted literal, and the two strings have their single quotes
			// doubled; a null string becomes the literal text null.
			sql.append("'" + pluginInfo.type + "', ");
			sql.append("'" + escapeSql(pluginInfo.packageName) + "', ");
			sql.append("'" + escapeSql(pluginInfo.className) + "', ");
			// SQLite's datetime() with no arguments stores the current UTC time.
			sql.append("datetime()");
			sql.append(")");
			// The result comes from execSql; an exception leaves it false.
			flag = dbHelper.execSql(sql.toString());
		} catch (Exception e) {
		}
		return flag;
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
