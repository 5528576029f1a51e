/*
 * Opens flytone.db through SQLiteOpenHelper, builds the schema from DBConfig when the file is
 * first created, and steps older versions forward through DBUpgradeHelp. It then offers insert,
 * query, update, delete and raw-SQL calls over one cached connection, reopening that connection
 * whenever it is null or closed. Write paths run a statement, either inside a transaction or
 * directly, and close the connection in a finally block. Query paths move the cursor to its first
 * row and return it. Caught failures are printed, so callers see -1, 0, null or true rather than
 * an exception.
 */
package com.brinevik.oms.newnetwork;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Wraps flytone.db. Every public operation opens the database and does its work while holding
 * btLock, so calls from different threads run one at a time. Writes close the database again;
 * queries leave it open so the returned cursor stays readable.
 */
public class DBHelper extends SQLiteOpenHelper {
	
	/**
	 * Connection shared by every method of this instance; null or closed means the next call opens
	 * a new one.
	 */
	private SQLiteDatabase db;

	private static final String DATABASE_NAME = "flytone.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version; the switch there
	 * has one case for each of versions 1 to 3.
	 */
	private static final int DATABASE_VERSION = 4;
	private static final String log = "databaselog";
	/**
	 * Static, so one lock serializes calls across all DBHelper instances in the process, not just
	 * within one object; an empty array is enough to act as a monitor.
	 */
	private static final byte[] btLock = new byte[0];
	private Context mContext = null;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}

	/**
	 * Runs only when flytone.db does not exist yet; the content_info statement already has
	 * index_id and plugin_type, so a new database starts at version 4 with no upgrade step.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(DBConfig.CREATE_PLUGIN_INFO_TABLE);
		db.execSQL(DBConfig.CREATE_NEED_PLGUINS_INFO_TABLE);
		db.execSQL(DBConfig.CREATE_OPUS_INFO_TABLE);
		db.execSQL(DBConfig.CREATE_CONTENTINFO_TABLE);
		db.execSQL(DBConfig.CREATE_DOWNLOADLIST_TABLE);
		db.execSQL(DBConfig.CREATE_DOWNLOADTHREAD_TABLE);
		db.execSQL(DBConfig.CREATE_BROWSING_HISTORY_TABLE);
		db.execSQL(DBConfig.CREATE_COMMAND_TABLE);
		db.execSQL(DBConfig.CREATE_PICTURES_TABLE);
		db.execSQL(DBConfig.CREATE_WIDGET_INFO_TABLE);

	}

	/**
	 * The cases have no break and fall through: a database at version 2 runs upgrade2 then
	 * upgrade3, and one at version 1 runs all three steps.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(oldVersion<DATABASE_VERSION){
			DBUpgradeHelp dbUpgradeHelp = new DBUpgradeHelp(db);
			switch (oldVersion){
				case 1:
					dbUpgradeHelp.upgrade1();
				case 2:
					dbUpgradeHelp.upgrade2();
				case 3:
					dbUpgradeHelp.upgrade3();
				default:
					break;
			}
		}
	}
	
	/**
	 * Public so a caller can open the connection before using the transaction methods below, which
	 * use db directly and throw if it is null.
	 */
	public void getWritableDB() {
		if(db == null || !db.isOpen()){
			db = this.getWritableDatabase();
		}
	}

	private void getReadableDB() {
		if(db == null || !db.isOpen()){
			db = this.getReadableDatabase();			
		}
	}
	
	public void beginTransaction(){
		db.beginTransaction();
	}
	
	public void setTransactionSuccessful(){
		db.setTransactionSuccessful();
	}
	
	public void endTransaction(){
		db.endTransaction();
	}
	
	/**
	 * Setting the field to null makes the next call reopen; calling this when already closed does
	 * nothing.
	 */
	@Override
	public void close(){
		if(db != null && db.isOpen()){
			db.close();
			db = null;
		}
	}
	
	/**
	 * Returns the new row id, or -1 when the insert fails, for example on a duplicate text primary
	 * key; the transaction is ended and the connection closed in every case.
	 */
	public long insert(ContentValues cv, String tableName){
		synchronized (btLock) {
			long autoId = -1;
			try{
				getWritableDB();
				beginTransaction();
				autoId = db.insert(tableName, null, cv);
				setTransactionSuccessful();
			}catch(SQLException ex){
				ex.printStackTrace();
			}finally{
				endTransaction();
				close();
			}
			return autoId;
		}
	}
	
	/**
	 * Returns true in every case, including when execSQL throws and the exception is only printed.
	 */
	public Boolean insert(String insertSql) {
		synchronized (btLock) {	
			try {
				getWritableDB();
				db.execSQL(insertSql);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				close();
			}
			return true;
		}
	}
	
	/**
	 * The caller owns the returned cursor and must close it. The connection is closed here only
	 * when no cursor was produced; a swallowed SQLException gives null. On an empty result
	 * moveToFirst returns false, so check getCount() before reading.
	 */
	public Cursor query(String tableName, String[] ColumnName){
		synchronized (btLock) {
			Cursor cursor = null;
			getReadableDB();
			try{
				cursor = db.query(tableName, ColumnName, 
									  null, null, null, null, null);
				cursor.moveToFirst();
			}catch(SQLException ex){

			}finally{
				if (cursor == null) close();
			}
			return cursor;
		}
	}
	
	/**
	 * Same as above, with orederBy passed as the ORDER BY clause, e.g. "add_date desc".
	 */
	public Cursor query(String tableName, String[] ColumnName, String orederBy){
		synchronized (btLock) {
			Cursor cursor = null;
			getReadableDB();
			try{
				cursor = db.query(tableName, ColumnName, 
									  null, null, null, null, orederBy);
				cursor.moveToFirst();
			}catch(SQLException ex){

			}finally{
				if (cursor == null) close();
			}
			return cursor;
		}
	}
	
	/**
	 * selectionArgs fill the ? placeholders in selection in order, e.g. selection "channel_id=?"
	 * with {"3"}.
	 */
	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs){
		synchronized (btLock) {
			Cursor cursor = null;
			getReadableDB();
			try {
				cursor = db.query(table, columns, selection, selectionArgs, null, null, null);
				cursor.moveToFirst();
			} catch (SQLException ex) {
			
			} finally {
				if (cursor == null) close();
			}
			return cursor;
		}
	}

	/**
	 * Catches any Exception, not only SQLException, printing it and returning null.
	 */
	public Cursor query(String tableName, String[] ColumnName,
			String whereClause, String[] whereArgs, String orderBy){
		synchronized (btLock) {
			Cursor cursor = null;
			getReadableDB();
			try {
				cursor = db.query(tableName, ColumnName, whereClause,
						whereArgs, null, null, orderBy);
				cursor.moveToFirst();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (cursor == null) close();
			}
			return cursor;
		}
	}

	/**
	 * Takes the column array first and the table name second, the reverse of the other query
	 * overloads, and also passes groupBy and having through.
	 */
	public Cursor query(String[] ColumnName, String tableName,
			String whereClause, String[] whereArgs, String groupBy,
			String having, String orderBy){
		synchronized (btLock) {
			Cursor cursor = null;
			getReadableDB();
			try {
				cursor = db.query(tableName, ColumnName, whereClause,
						whereArgs, groupBy, having, orderBy);
				cursor.moveToFirst();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (cursor == null) close();
			}
			return cursor; 
		}
	}

	/**
	 * Binds selectionArgs to the ? placeholders in raw SQL; the returned cursor must be closed by
	 * the caller like the others.
	 */
	public Cursor queryBySql(String sql, String[] selectionArgs) {
		synchronized (btLock) {
			Cursor cursor = null;
			getReadableDB();
			try {
				cursor = db.rawQuery(sql, selectionArgs);
				cursor.moveToFirst();
			} catch (SQLException ex) {
				ex.printStackTrace();
			} finally {
				if (cursor == null) close();
			}
			return cursor;
		}
	}

	public Cursor queryBySql(String sql) {
		synchronized (btLock) {
			Cursor cursor = null;
			getReadableDB();
			try {
				cursor = db.rawQuery(sql, null);
				cursor.moveToFirst();
			} catch (SQLException ex) {
				ex.printStackTrace();
			} finally {
				if (cursor == null) close();
			}
			return cursor;
		}
	}
	
	/**
	 * For statements that return no rows; the connection is closed afterward and a failure is only
	 * printed, so the caller gets no signal.
	 */
	public void excute(String excuteSql){
		synchronized (btLock) {
			try {
				getWritableDB();
				db.execSQL(excuteSql);
			} catch (SQLException ex) {
				ex.printStackTrace();
			} finally {
				close();
			}
		}
	}
	
	/**
	 * Returns the deleted-row count, 0 when nothing matched or the delete threw; a null
	 * whereClause deletes every row.
	 */
	public int delete(String tableName, String whereClause, String[] whereArgs) {
		synchronized (btLock) {
			int numChangedRows = 0;
			try{
				getWritableDB();
				beginTransaction();
				numChangedRows = db.delete(tableName, whereClause, whereArgs);
				setTransactionSuccessful();
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				endTransaction();
				close();
			}
			return numChangedRows;
		}
	}
	
	/**
	 * Performs the same steps as delete above, including its transaction.
	 */
	public int deleteByTransaction(String tableName, String whereClause, String[] whereArgs) {
		synchronized (btLock) {
			int numChangedRows = 0;
			try{
				getWritableDB();
				beginTransaction();
				numChangedRows = db.delete(tableName, whereClause, whereArgs);
				setTransactionSuccessful();
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				endTransaction();
				close();
			}
			return numChangedRows;
		}		
	}
	
	/**
	 * Runs without an explicit transaction, unlike insert and delete; returns the changed-row
	 * count, or 0 on failure.
	 */
	public int update(String tableName, ContentValues cv, 
						final String whereClause, final String[] whereArgs){
		synchronized (btLock) {
			int numChangedRows = 0; 
			try{
				getWritableDB();
				numChangedRows = db.update(tableName, cv, whereClause, whereArgs);			
			}catch(SQLException ex){
				ex.printStackTrace();
			}finally{
				close();		
			}
			return numChangedRows;
		}
	}
	
	/**
	 * Follows the same path as excute: execSQL, print any SQLException, then close.
	 */
	public void update(String sql) {
		synchronized (btLock) {
			try {
				getWritableDB();
				db.execSQL(sql);
			} catch (SQLException ex) {
				ex.printStackTrace();
			} finally {
				close();
			}
		}
	}
}
