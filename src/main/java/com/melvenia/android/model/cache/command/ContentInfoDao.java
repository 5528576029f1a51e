/*
 * Reads and writes content_info rows, one per episode of an opus in a channel, joined with
 * downloadlist for download state and with opus_info for the opus name and thumbnail. Queries are
 * built as SQL strings: text values pass through sqlString or sqlStringList, which escape and
 * quote them, while int channel ids are placed inside literal quotes. Each method that runs a
 * query walks the cursor and copies columns into ContentInfoTableDto or DownloadingListTableDto
 * objects, then closes the cursor and calls dbHelper.close() in finally. Most failures are printed
 * and swallowed, so callers get an empty string, an empty list, zero or a partly filled object
 * rather than an exception. A downloadlist status of '5' is what the finished-download queries
 * filter on.
 */
package com.melvenia.android.model.cache.command;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.android.model.bean.table.ContentInfoTableDto;
import com.melvenia.api.ChannelCategory;
import com.melvenia.api.util.KeyJoiner;

import java.util.ArrayList;
import java.util.HashMap;

public final class ContentInfoDao extends BaseDao {

	/**
	 * Column names handed to BaseDao through the inherited columns field; the join queries below
	 * list their own columns and do not read this array.
	 */
	private static final String[] COLUMNS = { 
			"content_autoid", "channel_id",
			"opus_autoid", "opus_id",
			"content_id", "content_name", 
			"download_url", "quality", 
			"mark_page", "total_page", 
			"index_id", "watch_type", 
			"plugin_type", "tibet_chann_id",
			"add_date", "is_old" 
	};
	

	/**
	 * Maps the cursor's current row to a ContentInfoTableDto through readContentInfo, so the row
	 * must carry content_info column names.
	 */
	@Override
	public Object mapCursor(Cursor cursor) {
		return readContentInfo(cursor);
	}

	public ContentInfoDao(Context context) {
		super(context);
		// These assignments run after super(context) returns, so any code in BaseDao's constructor
		// runs before tableName and columns hold these values.
		tableName = "content_info";
		columns = COLUMNS;
	}
	
	/**
	 * 根据条件获取content中指定集数且已下载完成的contentId
	 */
	public String findContentId(int fromChannelId, String opusId, int indexNum) {
		// Stays "" unless a matching row is read, so an empty result means no finished episode
		// exists at that index.
		String contentId = "";
		StringBuilder sql = new StringBuilder();
		sql.append(" select *");
		sql.append(" from content_info as a");
		sql.append(" left join downloadlist as b");
		sql.append(" on a.content_autoid = b.content_autoid");
		// Because b.status='5' sits in the where clause, content rows with no downloadlist row
		// have a null status and are dropped, so the left join behaves like an inner join here.
		sql.append(" where a.opus_id = " + sqlString(opusId) + " and a.channel_id = '" + fromChannelId + "' and a.index_id = '" + indexNum +"'");
		sql.append(" and b.status='5'");
		Cursor cursor = null;
		try {
			cursor = dbHelper.rawQuery(sql.toString());
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					// Index 1 is the second column of the joined row; a null there ends the scan.
					// With several matches each row overwrites contentId, so the last row's
					// content_id is returned.
					String tempContentId = cursor.getString(1);
					if (tempContentId == null) {
						break;
					}
					tempContentId = cursor.getString(cursor
							.getColumnIndex("content_id"));
					contentId = tempContentId;
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}
		return contentId;
	}

	/**
	 * 根据条件获取content中已下载完成的的下一条contentId及其集数
	 */
	public String [] findNextContent(int fromChannelId, String opusId, int indexNum) {
		String contentId = "";
		String indexId = "";
		// info[0] receives the content id and info[1] the index id; both stay "" when nothing
		// matches.
		String [] info ={"",""};
		StringBuilder sql = new StringBuilder();
		sql.append(" select *");
		sql.append(" from content_info as a");
		sql.append(" left join downloadlist as b");
		sql.append(" on a.content_autoid = b.content_autoid");
		sql.append(" where a.opus_id = " + sqlString(opusId) + " and a.channel_id = '" + fromChannelId + "' and a.index_id > '" + indexNum +"'");
		sql.append(" and b.status='5'");
		// Ascending order plus limit 1 picks the nearest finished episode after indexNum: with
		// finished indexes 2, 5 and 7 and indexNum 3, the row with index 5 is returned.
		sql.append(" order by a.index_id asc");
		sql.append(" limit 1");
		Cursor cursor = null;
		try {
			cursor = dbHelper.rawQuery(sql.toString());
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String tempContentId = cursor.getString(1);
					if (tempContentId == null) {
						break;
					}
					tempContentId = cursor.getString(cursor.getColumnIndex("content_id"));
					contentId = tempContentId;
					// index_id is read as a string so it fits the String array returned to the
					// caller.
					indexId = cursor.getString(cursor.getColumnIndex("index_id"));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}
		info[0] = contentId;
		info[1] = indexId;
		return info;
	}
	
	/**
	 * 获取ContentInfoTableDto
	 * 
	 * @param channelId
	 * @param opusId
	 * @param contentId
	 * @return
	 */
	public ContentInfoTableDto getContentInfo(int channelId, String opusId,
			String contentId) {
		// Returned even when no row matches, so callers get a DTO with default field values rather
		// than null.
		ContentInfoTableDto item = new ContentInfoTableDto();
		StringBuilder sql = new StringBuilder();
		sql.append(" select ");
		sql.append(" a.content_autoid, a.content_name, channel_id, opus_autoid,"
				+ " opus_id, content_id, content_name, b.download_url,"
				+ " a.quality as quality, mark_page, total_page, "
				+ " a.add_date, a.index_id, b.status as status, "
				+ " b.finish_date as finish_date, b.save_path as save_path");
		sql.append(" from content_info as a");
		sql.append(" left join downloadlist as b");
		sql.append(" on a.content_autoid = b.content_autoid");
		// No status filter is applied, so episodes whose downloads are unfinished or absent are
		// found too; download fields then come from whatever downloadlist holds.
		sql.append(" where a.opus_id = " + sqlString(opusId) + " and a.channel_id = '" + channelId +"' and a.content_id=" + sqlString(contentId));
		Cursor cursor = null;
		try {
			cursor = dbHelper.rawQuery(sql.toString());
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					// In this select list index 1 is a.content_name, so a null name stops the
					// loop; with several rows the last row's values remain in item.
					String tempContentId = cursor.getString(1);
					if (tempContentId == null) {
						break;
					}
					item.setContentAutoId(cursor.getString(cursor
							.getColumnIndexOrThrow("content_autoid")));
					item.setContentName(cursor.getString(cursor
							.getColumnIndexOrThrow("content_name")));
					item.setStatus(cursor.getInt(cursor
							.getColumnIndexOrThrow("status")));
					item.setFinishDate(cursor.getString(cursor
							.getColumnIndexOrThrow("finish_date")));
					item.setSavePath(cursor.getString(cursor
							.getColumnIndexOrThrow("save_path")));
					item.setIndexId(cursor.getInt(cursor
							.getColumnIndexOrThrow("index_id")));
					item.setQuality(cursor.getInt(cursor
							.getColumnIndexOrThrow("quality")));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}
		return item;
	}


	/**
	 * 获取正在下载的任务对象
	 * 
	 * @param channelId
	 * @param opusId
	 * @return
	 */
	public DownloadingListTableDto getDownloadingItem(int channelId, String opusId) {
		StringBuilder sql = new StringBuilder();
		sql.append(" select a.content_autoid, ");
		sql.append(" a.channel_id, ");
		sql.append(" a.opus_autoid, ");
		sql.append(" a.opus_id, ");
		sql.append(" a.content_id, ");
		sql.append(" a.content_name, ");
		sql.append(" a.download_url, ");
		sql.append(" a.quality, ");
		sql.append(" a.mark_page,");
		sql.append(" a.add_date as add_date, ");
		sql.append(" a.index_id, ");
		sql.append(" a.plugin_type, ");
		sql.append(" a.is_old, ");
		sql.append(" b.status as status, ");
		sql.append(" b.finish_date as finish_date, ");
		sql.append(" b.save_path as save_path,");
		sql.append(" b.progress as progress,");
		sql.append(" b.content_length as content_length,");
		sql.append(" c.thumbnail_url, ");
		sql.append(" c.opus_name as opus_name");
		sql.append(" from content_info as a");
		sql.append(" left join downloadlist as b");
		sql.append(" on a.content_autoid = b.content_autoid");
		sql.append(" left join opus_info as c");
		sql.append(" on c.opus_autoid = a.opus_autoid");
		sql.append(" where ");
		sql.append(" a.channel_id='" + channelId +"'");
		sql.append(" and a.opus_id=" + sqlString(opusId));
		sql.append(" order by c.add_date ASC");//按作品添加时间升序排列
		Cursor cursor = null;
		// Stays null when no row is read; each row replaces it, so the result is the last row the
		// cursor yields.
		DownloadingListTableDto item = null;
		try {
			cursor = dbHelper.rawQuery(sql.toString());
			if (cursor != null) {
				while (!cursor.isAfterLast()) {
					item = new DownloadingListTableDto();
					item.contentAutoId = cursor.getString(cursor
							.getColumnIndexOrThrow("content_autoid"));
					// channelId is copied from the argument rather than read from the row.
					item.channelId = channelId;
					item.opusId = cursor.getString(cursor
							.getColumnIndexOrThrow("opus_id"));
					item.opusName = cursor.getString(cursor
							.getColumnIndexOrThrow("opus_name"));
					item.contentId = cursor.getString(cursor
							.getColumnIndexOrThrow("content_id"));
					item.contentName = cursor.getString(cursor
							.getColumnIndexOrThrow("content_name"));
					item.opusUrl = cursor.getString(cursor
							.getColumnIndexOrThrow("thumbnail_url"));
					item.downloadUrl = cursor.getString(cursor
							.getColumnIndexOrThrow("download_url"));
					item.progress = cursor.getInt(cursor
							.getColumnIndexOrThrow("progress"));
					item.contentLength = cursor.getInt(cursor
							.getColumnIndexOrThrow("content_length"));
					item.status = cursor.getInt(cursor
							.getColumnIndexOrThrow("status"));
					item.addDate = cursor.getString(cursor
							.getColumnIndexOrThrow("add_date"));
					item.finishDate = cursor.getString(cursor
							.getColumnIndexOrThrow("finish_date"));
					item.savePath = cursor.getString(cursor
							.getColumnIndexOrThrow("save_path"));
					item.quality = cursor
							.getInt(cursor.getColumnIndexOrThrow("quality"));
					item.markPage = cursor.getString(cursor
							.getColumnIndexOrThrow("mark_page"));
					item.indexId = cursor.getInt(cursor
							.getColumnIndexOrThrow("index_id"));
					item.pluginType = cursor.getInt(cursor
							.getColumnIndexOrThrow("plugin_type"));
					item.isOld = cursor.getInt(cursor
							.getColumnIndexOrThrow("is_old"));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}
		return item;
	}

	/**
	 * 获取指定频道和作品的下载任务列表
	 * 
	 * @return
	 */
	public ArrayList<DownloadingListTableDto> getDownloadingList(int channelId, String opusId) {
		ArrayList<DownloadingListTableDto> list = new ArrayList<DownloadingListTableDto>();
		StringBuilder sql = new StringBuilder();
		sql.append(" select a.content_autoid, ");
		sql.append(" a.channel_id, ");
		sql.append(" a.opus_autoid, ");
		sql.append(" a.opus_id, ");
		sql.append(" a.content_id, ");
		sql.append(" a.content_name, ");
		sql.append(" a.download_url, ");
		sql.append(" a.quality, ");
		sql.append(" a.mark_page,");
		sql.append(" a.add_date as add_date, ");
		sql.append(" a.index_id, ");
		sql.append(" a.plugin_type, ");
		sql.append(" a.is_old, ");
		sql.append(" b.status as status, ");
		sql.append(" b.finish_date as finish_date, ");
		sql.append(" b.save_path as save_path,");
		sql.append(" b.progress as progress,");
		sql.append(" b.content_length as content_length,");
		sql.append(" c.thumbnail_url, ");
		sql.append(" c.opus_name as opus_name");
		sql.append(" from content_info as a");
		sql.append(" left join downloadlist as b");
		sql.append(" on a.content_autoid = b.content_autoid");
		sql.append(" left join opus_info as c");
		sql.append(" on c.opus_autoid = a.opus_autoid");
		sql.append(" where ");
		sql.append(" a.channel_id='" + channelId +"'");
		// For the THEME channel no opus condition is added, so every content row of that channel
		// is listed and opusId is ignored.
		if(channelId!=ChannelCategory.THEME.getId()){
			// A comma after the first character switches to an IN list: "12,15" yields opus_id in
			// ('12','15'), while "12" or ",12" fall to the equality branch.
			if(opusId!=null&&!"".equals(opusId)&&opusId.indexOf(",")>0){
				sql.append(" and a.opus_id in (" + sqlStringList(opusId) + ")");
			}else{
				sql.append(" and a.opus_id=" + sqlString(opusId));
			}
		}
		// Rows come back ordered by episode index, lowest first.
		sql.append(" order by a.index_id ASC");//按集数升序排列
		Cursor cursor = null;
		try {
			cursor = dbHelper.rawQuery(sql.toString());
			if (cursor != null) {
				while (!cursor.isAfterLast()) {
					DownloadingListTableDto item = new DownloadingListTableDto();
					item.contentAutoId = cursor.getString(cursor
							.getColumnIndexOrThrow("content_autoid"));
					item.channelId = channelId;
					// Names are chosen by comparing with the ChannelCategory ids; any other
					// channel gets "".
					String channelName = "";
					if(channelId==ChannelCategory.CARTOON.getId()){
						channelName = "漫画";
					}else if(channelId==ChannelCategory.ANIMATION.getId()){
						channelName = "动画";
					}else if(channelId==ChannelCategory.THEME.getId()){
						channelName="主题";
					}
					item.channelName = channelName;
					item.opusId = cursor.getString(cursor
							.getColumnIndexOrThrow("opus_id"));
					item.opusName = cursor.getString(cursor
							.getColumnIndexOrThrow("opus_name"));
					item.contentId = cursor.getString(cursor
							.getColumnIndexOrThrow("content_id"));
					item.contentName = cursor.getString(cursor
							.getColumnIndexOrThrow("content_name"));
					item.opusUrl = cursor.getString(cursor
							.getColumnIndexOrThrow("thumbnail_url"));
					item.downloadUrl = cursor.getString(cursor
							.getColumnIndexOrThrow("download_url"));
					item.progress = cursor.getInt(cursor
							.getColumnIndexOrThrow("progress"));
					item.contentLength = cursor.getInt(cursor
							.getColumnIndexOrThrow("content_length"));
					item.status = cursor.getInt(cursor
							.getColumnIndexOrThrow("status"));
					item.addDate = cursor.getString(cursor
							.getColumnIndexOrThrow("add_date"));
					item.finishDate = cursor.getString(cursor
							.getColumnIndexOrThrow("finish_date"));
					item.savePath = cursor.getString(cursor
							.getColumnIndexOrThrow("save_path"));
					item.quality = cursor
							.getInt(cursor.getColumnIndexOrThrow("quality"));
					item.markPage = cursor.getString(cursor
							.getColumnIndexOrThrow("mark_page"));
					item.indexId = cursor.getInt(cursor
							.getColumnIndexOrThrow("index_id"));
					item.pluginType = cursor.getInt(cursor
							.getColumnIndexOrThrow("plugin_type"));
					item.isOld = cursor.getInt(cursor
							.getColumnIndexOrThrow("is_old"));
					list.add(item);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}
		return list;
	}

	/**
	 * 获取未下载完成的内容的列表
	 * 
	 * @return
	 */
	public ArrayList<DownloadingListTableDto> getUnfinishedList() {
		// Passing "" makes queryUnfinished skip the content_autoid condition, so unfinished rows
		// from every channel are returned.
		return queryUnfinished("");
	}

	/**
	 * A non-empty contentId is compared with a.content_autoid, narrowing the result to that one
	 * key.
	 */
	private ArrayList<DownloadingListTableDto> queryUnfinished(
			String contentId) {
		ArrayList<DownloadingListTableDto> list = new ArrayList<DownloadingListTableDto>();
		StringBuilder unfinishSql = new StringBuilder();
		unfinishSql.append(" select a.content_autoid, ");
		unfinishSql.append(" a.channel_id, ");
		unfinishSql.append(" a.opus_autoid, ");
		unfinishSql.append(" a.opus_id, ");
		unfinishSql.append(" a.content_id, ");
		unfinishSql.append(" a.content_name, ");
		unfinishSql.append(" a.download_url, ");
		unfinishSql.append(" a.quality, ");
		unfinishSql.append(" a.mark_page, ");
		unfinishSql.append(" a.index_id, ");
		unfinishSql.append(" a.plugin_type, ");
		unfinishSql.append(" a.tibet_chann_id, ");
		unfinishSql.append(" a.is_old, ");
		unfinishSql.append(" a.add_date as add_date, ");
		unfinishSql.append(" b.status as status, ");
		unfinishSql.append(" b.finish_date as finish_date, ");
		unfinishSql.append(" b.save_path as save_path ,");
		unfinishSql.append(" b.progress as progress,");
		unfinishSql.append(" b.content_length as content_length,");
		unfinishSql.append(" c.opus_name as opus_name");
		unfinishSql.append(" from content_info as a");
		unfinishSql.append(" left join downloadlist as b");
		unfinishSql.append(" on a.content_autoid = b.content_autoid");
		unfinishSql.append(" left join opus_info as c");
		unfinishSql.append(" on c.opus_autoid = a.opus_autoid");
		unfinishSql.append(" where ");
		// Under SQL null rules a content row without a downloadlist row has a null status, so
		// status <> '5' is not true and the row is left out; only rows with a download record in
		// another status are returned.
		unfinishSql.append(" b.status <> '5'");
		if (!"".equals(contentId)) {
			unfinishSql.append(" and a.content_autoid="
					+ sqlString(contentId));
		}
		// rawQuery runs before the try, so an exception thrown while running it reaches the caller
		// instead of being printed.
		Cursor cursor = dbHelper.rawQuery(unfinishSql.toString());
		try {
			if (cursor != null) {
				while (!cursor.isAfterLast()) {
					DownloadingListTableDto item = new DownloadingListTableDto();
					item.contentAutoId = cursor.getString(cursor
							.getColumnIndexOrThrow("content_autoid"));
					// The channel id is read from each row because this query is not limited to
					// one channel; the same three-way name mapping as getDownloadingList follows.
					int channelId = cursor.getInt(cursor
							.getColumnIndexOrThrow("channel_id"));
					item.channelId = channelId;
					String channelName = "";
					if (channelId == ChannelCategory.CARTOON.getId()) {
						channelName = "漫画";
					} else if (channelId == ChannelCategory.ANIMATION.getId()) {
						channelName = "动画";
					}else if(channelId==ChannelCategory.THEME.getId()){
						channelName = "主题";
					}
					item.channelName = channelName;
					item.opusId = cursor.getString(cursor
							.getColumnIndexOrThrow("opus_id"));
					item.opusName = cursor.getString(cursor
							.getColumnIndexOrThrow("opus_name"));
					item.contentId = cursor.getString(cursor
							.getColumnIndexOrThrow("content_id"));
					item.contentName = cursor.getString(cursor
							.getColumnIndexOrThrow("content_name"));
					item.downloadUrl = cursor.getString(cursor
							.getColumnIndexOrThrow("download_url"));
					item.progress = cursor.getInt(cursor
							.getColumnIndexOrThrow("progress"));
					item.contentLength = cursor.getInt(cursor
							.getColumnIndexOrThrow("content_length"));
					item.status = cursor.getInt(cursor
							.getColumnIndexOrThrow("status"));
					item.addDate = cursor.getString(cursor
							.getColumnIndexOrThrow("add_date"));
					item.finishDate = cursor.getString(cursor
							.getColumnIndexOrThrow("finish_date"));
					item.savePath = cursor.getString(cursor
							.getColumnIndexOrThrow("save_path"));
					item.quality = cursor
							.getInt(cursor.getColumnIndexOrThrow("quality"));
					item.markPage = cursor.getString(cursor
							.getColumnIndexOrThrow("mark_page"));
					item.indexId = cursor.getInt(cursor
							.getColumnIndexOrThrow("index_id"));
					item.pluginType = cursor.getInt(cursor
							.getColumnIndexOrThrow("plugin_type"));
					// tibet_chann_id is selected only in this query, so only items from here carry
					// tibetId.
					item.tibetId = cursor.getString(cursor
							.getColumnIndexOrThrow("tibet_chann_id"));
					item.isOld = cursor.getInt(cursor
							.getColumnIndexOrThrow("is_old"));
					list.add(item);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}
		return list;
	}

	/**
	 * 读取ContentInfoTableDto
	 * 
	 * @param cursor
	 * @return
	 */
	private static ContentInfoTableDto readContentInfo(Cursor cursor) {
		ContentInfoTableDto item = new ContentInfoTableDto();
		try {
			// A null or empty cursor yields a DTO with default fields. If any read below throws,
			// the catch keeps the fields already set and the partly filled item is returned.
			if (cursor != null && cursor.getCount() > 0) {
				item.setContentAutoId(cursor.getString(cursor
						.getColumnIndex("content_autoid")));
				item.setChannelId(cursor.getInt(cursor
						.getColumnIndexOrThrow("channel_id")));
				item.setOpusAutoId(cursor.getString(cursor
						.getColumnIndex("opus_autoid")));
				item.setOpusId(cursor.getString(cursor
						.getColumnIndex("opus_id")));
				item.setContentId(cursor.getString(cursor
						.getColumnIndex("content_id")));
				item.setContentName(cursor.getString(cursor
						.getColumnIndex("content_name")));
				item.setDownloadUrl(cursor.getString(cursor
						.getColumnIndex("download_url")));
				item.setQuality(cursor.getInt(cursor.getColumnIndex("quality")));
				item.setMarkPage(cursor.getInt(cursor
						.getColumnIndex("mark_page")));
				item.setTotalPage(cursor.getInt(cursor
						.getColumnIndex("total_page")));
				item.setIndexId(cursor.getInt(cursor
						.getColumnIndexOrThrow("index_id")));
				item.setPluginType(cursor.getInt(cursor
						.getColumnIndexOrThrow("plugin_type")));
				item.setAddDate(cursor.getString(cursor
						.getColumnIndex("add_date")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Inserts one content_info row and returns its derived key, or "" when insertRow reports a
	 * result of 0 or below.
	 */
	public String saveContentInfo(ContentInfoTableDto contentInfo) {
		ContentValues contentValues = new ContentValues();
		// The key joins channel id, opus id and content id through KeyJoiner; it is stored as
		// content_autoid, the column downloadlist rows are matched on.
		String groupNum = KeyJoiner.joinKey(
				String.valueOf(contentInfo.getChannelId()),
				contentInfo.getOpusId(), contentInfo.getContentId());
		// mark_page, total_page, watch_type, add_date and is_old are not put here, so they take
		// whatever the table supplies on insert.
		contentValues.put("content_autoid", groupNum);
		contentValues.put("opus_autoid", contentInfo.getOpusAutoId());
		contentValues.put("channel_id", contentInfo.getChannelId());
		contentValues.put("opus_id", contentInfo.getOpusId());
		contentValues.put("content_id", contentInfo.getContentId());
		contentValues.put("content_name", contentInfo.getContentName());
		contentValues.put("download_url", contentInfo.getDownloadUrl());
		contentValues.put("index_id", contentInfo.getIndexId());
		contentValues.put("plugin_type", contentInfo.getPluginType());
		contentValues.put("quality", contentInfo.getQuality());
		contentValues.put("tibet_chann_id", contentInfo.getTibetId());
		long res = dbHelper.insertRow(contentValues, "content_info");
		if (res <= 0) {
			return "";
		}
		return groupNum;
	}

	/**
	 * 获取频道2和频道4中尚无集数的内容ID，两组之间以"##"连接
	 * 
	 * @return
	 */
	public String getPendingIds() {
		// Channels "2" and "4" are passed as strings and compared with channel_id inside quotes.
		String ids = getIdsForChannel("2");
		String cartoonids = getIdsForChannel("4");
		// Combines the two groups: "2@@a,b" and "" give "2@@a,b"; "" and "4@@c" give "4@@c"; both
		// non-empty give "2@@a,b##4@@c"; both empty give "".
		if ("".equals(ids)
				|| "".equals(cartoonids)) {
			if ("".equals(ids)) {
				if ("".equals(cartoonids)) {
					return "";
				}
				ids = cartoonids;
			}
		} else {
			ids = ids + "##" + cartoonids;
		}
		return ids;
	}

	private String getIdsForChannel(String type) {
		StringBuilder contentIds = new StringBuilder();
		StringBuilder sql = new StringBuilder();
		sql.append(" select *");
		sql.append(" from content_info");
		// Rows whose index_id is null or below 1 are the ones collected as lacking an episode
		// number.
		sql.append(" where channel_id = '" + type
				+ "' and ((index_id is null) or (index_id < 1))");
		Cursor cursor = null;
		try {
			cursor = dbHelper.rawQuery(sql.toString());
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					// readContentId returns each id with a trailing comma, so ids a and b build
					// "a,b,".
					String tempContentId = readContentId(cursor);
					if (!"".equals(tempContentId)) {
						contentIds.append(tempContentId);
					}
					cursor.moveToNext();
				}
			}
			String contentIdsStr = contentIds.toString();
			if ("".equals(contentIdsStr)) {
				return "";
			} else {
				// Prefixes the channel and "@@", then drops the final comma: ids a and b for type
				// "2" give "2@@a,b". Returning from inside try still runs finally, so the cursor
				// and helper are closed.
				contentIdsStr = type + "@@" + contentIdsStr;
				return contentIdsStr
						.substring(0, contentIdsStr.length() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}
		// Reached only when an exception was caught above.
		return "";
	}

	/**
	 * 标识已经观看过
	 * 
	 * @param channelId
	 * @param opusId
	 * @param contentId
	 */
	public void markWatched(int channelId, String opusId, String contentId) {
		// Sets watch_type to 1, which takes the row out of countUnwatchedByOpus, where null and 0
		// count as unwatched.
		String sql = "update content_info set watch_type = 1 where channel_id='"
				+ channelId
				+ "' and opus_id="
				+ sqlString(opusId)
				+ " and content_id="
				+ sqlString(contentId);
		dbHelper.execute(sql);
	}

	/**
	 * 根据channelId获取各作品中已下载完成且未观看的集数
	 * 
	 * @param channelId
	 */
	public HashMap<String, Integer> countUnwatchedByOpus(String channelId) {
		HashMap<String, Integer> summap = new HashMap<String, Integer>();
		StringBuilder sql = new StringBuilder();
		// Counts per opus within one channel; the grouped rows give one count per opus_id.
		sql.append(" select channel_id, opus_id, count(1) as count");
		sql.append(" from content_info as a");
		sql.append(" where channel_id = " + sqlString(channelId)
				+ " and ((watch_type is null) or (watch_type = 0))");
		// exists checks for a finished download without joining, so a content row counts once even
		// if several downloadlist rows match it.
		sql.append(" and exists(select * from downloadlist where content_autoid=a.content_autoid and status = '5')");
		sql.append(" group by channel_id,opus_id");
		Cursor cursor = null;
		try {
			cursor = dbHelper.rawQuery(sql.toString());
			if (cursor != null) {
				while (!cursor.isAfterLast()) {
					String opusid = cursor.getString(cursor
							.getColumnIndexOrThrow("opus_id"));
					int summary = 0;
					summary = cursor.getInt(cursor
							.getColumnIndexOrThrow("count"));
					// Keys join the argument channelId and the opus id with "_": channel "4" with
					// three unwatched finished episodes of opus "1001" gives "4_1001" mapped to 3.
					// Opuses with no such episodes are absent from the map.
					String mapKey = channelId + "_" + opusid;
					summap.put(mapKey, Integer.valueOf(summary));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}
		return summap;
	}

	/**
	 * Counts every content row of the opus regardless of download or watch state; a null cursor or
	 * a caught exception gives 0.
	 */
	public int countByOpus(String channelId, String opusId) {
		StringBuilder sql = new StringBuilder();
		sql.append(" select count(1)");
		sql.append(" from content_info");
		sql.append(" where channel_id = " + sqlString(channelId)
				+ " and opus_id= " + sqlString(opusId));
		Cursor cursor = null;
		try {
			cursor = dbHelper.rawQuery(sql.toString());
			if (cursor != null) {
				// Column 0 holds the single count(1) value of the current row.
				int count = cursor.getInt(0);
				return count;
			} else{
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}
		return 0;
	}

	/**
	 * 读取ContentId
	 * 
	 * @param cursor
	 * @return
	 */
	private static String readContentId(Cursor cursor) {
		try {
			// Returns the content_id followed by a comma, or "" for a null or empty cursor or a
			// failed read; string concatenation turns a null content_id into "null,".
			if (cursor != null && cursor.getCount() > 0) {
				String contentId = cursor.getString(cursor
						.getColumnIndex("content_id"));
				return contentId + ",";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private static String sqlString(Object value) {
		// String.valueOf turns null into "null", so a null argument is compared with the text
		// 'null'. sqlEscapeString wraps the value in single quotes and doubles any quote inside,
		// so O'Neil becomes 'O''Neil'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Splits on commas, trims each piece, strips one pair of surrounding single quotes, then
	 * escapes and quotes it again: "'a', b" gives 'a','b'. String.split drops trailing empty
	 * pieces, so "a,b," also gives 'a','b', while an empty piece between commas becomes ''.
	 */
	private static String sqlStringList(String values) {
		StringBuilder quoted = new StringBuilder();
		for (String value : values.split(",")) {
			String v = value.trim();
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			if (quoted.length() > 0) {
				quoted.append(",");
			}
			quoted.append(DatabaseUtils.sqlEscapeString(v));
		}
		return quoted.toString();
	}
}
