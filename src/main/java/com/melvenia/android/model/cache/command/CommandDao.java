/*
 * Reads and writes rows of the command table through the inherited dbHelper. The constructor sets
 * the table name and column list. mapCursor turns one cursor row into a CommandInfoTableDto,
 * insert adds a row, and queryPending fetches up to ten unfinished commands ordered by autoid.
 */
package com.melvenia.android.model.cache.command;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melvenia.android.model.bean.table.CommandInfoTableDto;

import java.util.ArrayList;

public class CommandDao extends BaseDao{

	private static final String TAG = CommandDao.class.getSimpleName();
	private static final String[] COLUMNS = new String[]{"autoid","request","action","params","status","num","add_date"};
	public CommandDao(Context context) {
		super(context);
		this.tableName = "command";
		this.columns = COLUMNS;
	}
	
	@Override
	public final Object mapCursor(Cursor cursor){
		return cursorToDto(cursor);
	}

	private static CommandInfoTableDto cursorToDto(Cursor cursor){
		if (cursor == null) {
			return null;
		}
		// getColumnIndexOrThrow throws on a missing column, and the catch turns that into null
		// rather than a partly filled dto.
		try {
			CommandInfoTableDto dto = new CommandInfoTableDto();
			dto.setAutoid(cursor.getInt(cursor.getColumnIndexOrThrow("autoid")));
			dto.setRequestType(cursor.getInt(cursor.getColumnIndexOrThrow("request")));
			dto.setAction(cursor.getInt(cursor.getColumnIndexOrThrow("action")));
			dto.setParams(cursor.getString(cursor.getColumnIndexOrThrow("params")));
			dto.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
			return dto;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 入库。
	 */
	public final boolean insert(CommandInfoTableDto dto){
		try {
			ContentValues values = new ContentValues();
			// autoid, num and add_date are not set here.
			values.put("request", dto.getRequestType());
			values.put("action", dto.getAction());
			values.put("params", dto.getParams());
			values.put("status", dto.getStatus());
			long i=-1;
			i = dbHelper.insertRow(values, "command");
			// Only a positive row id counts as success. Any exception also ends in false.
			return i > 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 查询未处理的命令
	 */
	public final ArrayList<CommandInfoTableDto> queryPending(){
		ArrayList<CommandInfoTableDto> list = new ArrayList<CommandInfoTableDto>();
		String selectOrder = " order by autoid asc";
		// Produces " limit 0,10": skip no rows and return at most ten.
		String selectLimit = new StringBuilder().append(" limit ").append(0).append(",")
				.append(10).append("")
				.toString();
		String wher="";
		// Selects rows whose status is below 1 and whose num is below 3.
		wher += " where status < 1";
		wher += " and num < 3";
		StringBuilder selectSql = new StringBuilder();
		// status is not selected, so each returned dto keeps its default status.
		selectSql.append(" select autoid, request, action, params from command")
				.append(wher).append(selectOrder).append(selectLimit);
		Cursor cursor = null;
		try {
			cursor = dbHelper.rawQuery(selectSql.toString());
			if (cursor == null) {
				return list;
			}
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CommandInfoTableDto dto = new CommandInfoTableDto();
				dto.setRequestType(cursor.getInt(cursor.getColumnIndexOrThrow("request")));
				dto.setAction(cursor.getInt(cursor.getColumnIndexOrThrow("action")));
				dto.setParams(cursor.getString(cursor.getColumnIndexOrThrow("params")));
				dto.setAutoid(cursor.getInt(cursor.getColumnIndexOrThrow("autoid")));
				list.add(dto);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			// On an error, the rows read so far are still returned.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// Runs on every path, including the early return for a null cursor, so the helper is
			// always closed after a query.
			dbHelper.close();
		}
		return list;
	}
	

}
