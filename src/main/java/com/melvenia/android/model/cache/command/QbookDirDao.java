/*
 * Caches the chapter directory of one opus in the qbook_dir table, converting rows to ChapterInfo
 * objects and back. Rows are keyed by content_autoid, joined from the QBOOK channel ID, opus ID
 * and content ID, so saveDirList updates a chapter already stored under that key and inserts it
 * otherwise. Only saveDirList uses the constructor's opus ID; the query and delete methods take
 * their own.
 */
package com.melvenia.android.model.cache.command;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melvenia.api.ChannelCategory;
import com.melvenia.api.util.KeyJoiner;
import com.lansaNia.qbook.bean.ChapterInfo;

import java.util.ArrayList;

final public class QbookDirDao extends BaseDao
{
	private final static String[] COLUMNS = new String[] {
		"content_autoid",				// 内容唯一标示符
		"channel_id",					// 渠道编号
		"opus_id", 						// 作品ID
		"content_id",					// 内容ID
		"content_name",					// 内容名字
		"pre_content_id",				// 上一内容ID
		"next_content_id",				// 下一内容ID
		"status",						// 内容下载状态
		"charge",						// 是否收费
		"add_date"						// 插入时间
	};
	
	@Override
	public Object mapCursor(Cursor c)
	{
		return parseCursor(c);
	}
	
	/**
	 * Private, so outside callers must supply an opus ID; sets the table name and columns the base
	 * DAO works on.
	 */
	private QbookDirDao(Context context)
	{
		super(context);
		tableName = "qbook_dir";
		columns = COLUMNS;
	}

	private String opusId;

	/**
	 * opusId feeds the content_autoid keys and the opus_id column written by saveDirList.
	 */
	public QbookDirDao(Context context, String opusId)
	{
		this(context);
		this.opusId = opusId;
	}

	/**
	 * Loads every stored chapter row for the given opus; returns an empty list when the cursor is
	 * null, and the rows read so far if the query throws.
	 */
	public ArrayList<ChapterInfo> queryByOpusId(String opusId)
	{
		ArrayList<ChapterInfo> list = new ArrayList<ChapterInfo>();
		StringBuilder sql = new StringBuilder();
		sql.append(" select *");
		sql.append(" from qbook_dir");
		// 转义单引号
		sql.append(" where opus_id = '").append(String.valueOf(opusId).replace("'", "''")).append("'");

		Cursor cursor = null;
		try
		{
			cursor = dbHelper.rawQuery(sql.toString());
			if (cursor == null) return list;

			// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
			// runs.
			cursor.moveToFirst();
			while (!cursor.isAfterLast())
			{
				ChapterInfo comic = parseCursor(cursor);
				list.add(comic);
				cursor.moveToNext();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			// The cursor and the helper are both closed after each query, including a failed one.
			if (cursor != null) cursor.close();
			dbHelper.close();
		}

		return list;
	}

	/**
	 * Each item is looked up by its joined key and either updated or inserted. Two items with the
	 * same content ID share one key, so the first is inserted and the later one overwrites it.
	 */
	public void saveDirList(ArrayList<ChapterInfo> dirList)
	{
		for (ChapterInfo item : dirList)
		{
			String contentId = item.getContentId();
			ChapterInfo t = (ChapterInfo) queryFirst("content_autoid = ?",
					new String[] { KeyJoiner.joinKey(
							ChannelCategory.QBOOK.getIdText() + "", opusId,
							contentId) });
			// An existing row is rewritten from the incoming item.
			if (null != t)
			{
				ContentValues cvs = new ContentValues();
				String where = KeyJoiner.joinKey(
						ChannelCategory.QBOOK.getIdText() + "", opusId,
						t.getContentId());
				cvs.put("content_id", item.getContentId());
				cvs.put("content_name", item.getContentName());
				cvs.put("pre_content_id", item.getPreviousContentId());
				cvs.put("next_content_id", item.getNextContentId());
				// The content path is stored in status and the word count in charge; parseCursor
				// reads them back from those columns.
				cvs.put("status", item.getContentPath());
				cvs.put("charge", item.getWordCount());
				updateRows(cvs, "content_autoid = ?", new String[] { where });
			} else
			{
				ContentValues cvs = new ContentValues();
				cvs.put("content_autoid", KeyJoiner.joinKey(
						ChannelCategory.QBOOK.getIdText() + "", opusId,
						item.getContentId()));
				cvs.put("channel_id", ChannelCategory.QBOOK.getIdText() + "");
				cvs.put("opus_id", opusId);
				cvs.put("content_id", item.getContentId());
				cvs.put("content_name", item.getContentName());
				cvs.put("pre_content_id", item.getPreviousContentId());
				cvs.put("next_content_id", item.getNextContentId());
				cvs.put("status", item.getContentPath());
				cvs.put("charge", item.getWordCount());
				dbHelper.insertRow(cvs, "qbook_dir");
			}
		}
	}

	/**
	 * Removes every row of the given opus, regardless of the opus ID held by this instance.
	 */
	public void deleteByOpusId(String opusId)
	{
		String selection = "opus_id = ?";
		String[] selectionArgs = new String[] { opusId };
		dbHelper.delete("qbook_dir", selection, selectionArgs);
	}

	/**
	 * Always returns a non-null ChapterInfo: default fields when the cursor is null or empty, and
	 * a partly filled object if a read throws.
	 */
	private static ChapterInfo parseCursor(Cursor cursor)
	{
		ChapterInfo chapter = new ChapterInfo();

		try
		{
			// getCount guards only against an empty result; the cursor must already be positioned
			// on a row.
			if (cursor != null && cursor.getCount() > 0)
			{
				chapter.setPreviousContentId(cursor.getString(cursor
						.getColumnIndex("pre_content_id")));
				chapter.setNextContentId(cursor.getString(cursor
						.getColumnIndex("next_content_id")));
				chapter.setContentName(cursor.getString(cursor
						.getColumnIndex("content_name")));
				chapter.setContentId(cursor.getString(cursor
						.getColumnIndex("content_id")));
				chapter.setContentPath(cursor.getString(cursor
						.getColumnIndex("status")));
				chapter.setWordCount(cursor.getInt(cursor
						.getColumnIndex("charge")));
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return chapter;
	}
}
