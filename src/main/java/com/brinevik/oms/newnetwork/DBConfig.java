/*
 * Defines the SQLite schema as constant strings, pairing each table's CREATE TABLE IF NOT EXISTS
 * statement with a constant that holds the bare table name. DBHelper.onCreate executes ten of the
 * create statements on a new database, and DBUpgradeHelp reruns the picture and widget ones during
 * upgrades. The name constants match the tableName argument of DBHelper's insert, query, update
 * and delete methods. Because every statement uses IF NOT EXISTS, running one against a database
 * that already has that table does nothing instead of failing.
 */
package com.brinevik.oms.newnetwork;

public class DBConfig {

	//创建插件信息表
	public final static String CREATE_PLUGIN_INFO_TABLE = "CREATE TABLE IF NOT EXISTS plugin_info(" +
			"autoid integer primary key autoincrement, " +
			" package_name text not null, " +
			" version text not null, " +
			" add_date datetime default (datetime('now', 'localtime')) );";
	/**
	 * Must match the name inside the create statement above; if the two differ, helper calls
	 * target a table that does not exist. The add_date, add_time, last_time and release_time
	 * defaults use datetime('now','localtime'), so SQLite stores local wall-clock time as text
	 * when an insert omits them.
	 */
	public final static String PLUGIN_INFO_TABLE = "plugin_info";

	//创建节目所需插件信息表
	public final static String CREATE_NEED_PLGUINS_INFO_TABLE = "CREATE TABLE IF NOT EXISTS need_plugin_info(" +
			"autoid integer primary key autoincrement, " +
			" channel_id integer, " +
			" package_name text not null, " +
			" class_name text not null, " +
			" add_date datetime default (datetime('now', 'localtime')) );";
	/**
	 * Rows tie a channel_id to a package_name and class_name pair; unlike plugin_info there is no
	 * version column.
	 */
	public final static String NEED_PLGUINS_INFO_TABLE = "need_plugin_info";

	//创建OPUS信息表
	public final static String CREATE_OPUS_INFO_TABLE = "CREATE TABLE IF NOT EXISTS opus_info (" +
			"opus_autoid text primary key, " +
			" channel_id integer default 0, " +
			" opus_id text default null, " +
			" opus_name text default null, " +
			" author text default null, " +
			" star int default 0, " +
			" description text default null, " +
			" thumbnail_save_path text default null, " +
			" thumbnail_url text default null, " +
			" total_num integer default 0," +
			" downloaded_num integer default 0," +
			" add_date datetime default(datetime('now', 'localtime')));";
	/**
	 * opus_autoid is a text primary key without autoincrement, so the caller supplies it, and a
	 * second insert with the same key breaks the uniqueness constraint and makes DBHelper.insert
	 * return -1.
	 */
	public final static String OPUS_INFO_TABLE = "opus_info";
	
	//创建节目内容信息表
	public final static String CREATE_CONTENTINFO_TABLE = "CREATE TABLE IF NOT EXISTS content_info (" +
			"content_autoid text primary key, " +
			" channel_id integer default 0, " +
			" opus_autoid text not null, " +
			" opus_id text default null, " +
			" content_id text not null, " +
			" content_name text default null, " +
			" download_url text default null, " +
			" quality integer default 1 , " +
			"mark_page integer default 0 , " +
			"total_page integer default 0 , " +
			"index_id integer default 0 , " +
			"plugin_type integer default 0 , " +
			"add_date datetime default(datetime('now', 'localtime')));";
	/**
	 * opus_autoid is required and links a content row to its opus; index_id and plugin_type are
	 * part of the fresh schema here, while DBUpgradeHelp.upgrade3 adds them to older databases.
	 */
	public final static String CONTENT_INFO_TABLE = "content_info";	
	
	//创建下载列表表
	public final static String CREATE_DOWNLOADLIST_TABLE = "CREATE TABLE IF NOT EXISTS downloadlist (" +
			"autoid integer primary key autoincrement, " +
			" content_autoid text, " +
			" download_url text default null, " +
			" content_length integer default 0, " +
			" progress integer default 0, " +
			" save_path text default null, " +
			" status integer default 1," +
			" add_date datetime default (datetime('now', 'localtime')),"+
			" finish_date datetime default (datetime('now', 'localtime')));";
	/**
	 * status starts at 1 and progress at 0; finish_date also defaults to the insert time, so it
	 * holds that value until a caller updates it.
	 */
	public final static String DOWNLOADLIST_TABLE = "downloadlist";
	
	//创建多线程下载url列表
	public final static String CREATE_DOWNLOADTHREAD_TABLE = "CREATE TABLE IF NOT EXISTS downloadthread (" +
			"autoid integer primary key autoincrement, " +
			" content_autoid text not null, " +
			" threadid integer, " +
			" position integer);";
	/**
	 * Each row pairs a required content_autoid with a threadid and an integer position, so one
	 * content item can have several rows.
	 */
	public final static String DOWNLOADTHREAD_TABLE = "downloadthread";

	//创建浏览历史记录表
	public final static String CREATE_BROWSING_HISTORY_TABLE = "CREATE TABLE IF NOT EXISTS browsing_history_info(" +
			"autoid integer primary key autoincrement, " +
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
			" add_date datetime default (datetime('now', 'localtime')) );";
	/**
	 * Only opus_id, content_id and record_value are required; if the others are omitted, status
	 * becomes 0 and quality 1.
	 */
	public final static String BROWSING_HISTORY_TABLE = "browsing_history_info";
	
	//创建子进程调用命令状态表
	public final static String CREATE_COMMAND_TABLE = "CREATE TABLE IF NOT EXISTS command (" +
			"autoid integer primary key autoincrement, " +
			" request integer not null, " +
			" action integer default 0, " +
			" params text, " +
			" status integer default -1, " +
			" num integer default 0, " +
			" add_date datetime default (datetime('now', 'localtime')));";
	/**
	 * request is required; status defaults to -1 and num to 0, so a freshly inserted row can be
	 * told apart from one whose status was later set.
	 */
	public final static String COMMAND_TABLE = "command";

	//图片缓存
	public final static String CREATE_PICTURES_TABLE = "CREATE TABLE IF NOT EXISTS picture (" +
			"autoid integer primary key autoincrement ," +
			"name text not null ," +
			"url text not null ," +
			"save_path text not null ," +
			"use_num integer default 0 ," +
			"add_time datetime default (datetime('now', 'localtime')) ," +
			"last_time datetime default (datetime('now', 'localtime')) " +
			");" ;
	/**
	 * name, url and save_path are required; use_num starts at 0 and last_time starts equal to
	 * add_time.
	 */
	public final static String PICTURES_TABLE = "picture";

	//widget封面表
	public final static String CREATE_WIDGET_INFO_TABLE = "CREATE TABLE IF NOT EXISTS widget_info (" +
			" autoid integer primary key autoincrement ," +
			"type integer default 0 ," +
			"opus_id text not null ," +
			"opus_name text not null ," +
			"content_id text not null ," +
			"channel_id integer default 0 ," +
			"thumbnail_url text default null ," +
			"release_time datetime default (datetime('now', 'localtime')) ," +
			"add_time datetime default (datetime('now','localtime'))" +
			" );";
	/**
	 * type and channel_id default to 0, and release_time defaults to the insert time unless a
	 * value is given.
	 */
	public final static String WIDGET_INFO_TABLE = "widget_info";

	//我的收藏表
	public final static String CREATE_MY_CLT_INFO_TABLE = "CREATE TABLE IF NOT EXISTS my_clt_info (" +
			" autoid integer primary key autoincrement ," +
			"channel_id integer default 0 ," +
			"opus_id text not null ," +
			"opus_name text not null ," +
			"content_id text not null ," +
			"add_time datetime default (datetime('now','localtime'))" +
			" );";
	/**
	 * opus_id, opus_name and content_id are required but carry no uniqueness constraint, so the
	 * same item can be inserted more than once.
	 */
	public final static String MY_CLT_INFO_TABLE = "my_clt_info";

	//我的书签表
	public final static String CREATE_MY_MARK_INFO_TABLE = "CREATE TABLE IF NOT EXISTS my_mark_info (" +
			" autoid integer primary key autoincrement ," +
			"user_id text not null ," +
			"channel_id integer default 0 ," +
			"mark_id text not null ," +
			"mark_name text not null ," +
			"add_time datetime default (datetime('now','localtime'))" +
			" );";
	/**
	 * user_id, mark_id and mark_name are all required text columns.
	 */
	public final static String MY_MARK_INFO_TABLE = "my_mark_info";

	//我的书签项表
	public final static String CREATR_MY_MARK_ITEM_INFO_TABLE = "CREATE TABLE IF NOT EXISTS my_mark_item_info (" +
			" autoid integer primary key autoincrement ," +
			"user_id text not null ," +
			"mark_id text not null ," +
			"opus_id text not null ," +
			"content_id text not null ," +
			"content_name text default null ," +
			"mark_page integer default 0 ," +
			"total_page integer default 0 ," +
			"add_time datetime default (datetime('now','localtime'))" +
			" );";
	/**
	 * Item rows refer to a bookmark only through the text column mark_id, with no foreign key, so
	 * deleting a my_mark_info row leaves its items in place.
	 */
	public final static String MY_MARK_ITEM_INFO_TABLE = "my_mark_item_info";
}
