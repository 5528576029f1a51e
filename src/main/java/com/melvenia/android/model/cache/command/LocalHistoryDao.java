/*
 * Reads and writes the local playback-history table for comic, animation and on-demand works
 * through the BaseDao helper. Rows become HistoryOpusInfoTableDto objects through one of two row
 * readers: one derives the update-tip count from stored chapter indexes, and the other takes it
 * from a map supplied by the caller. Each query method opens its own cursor and closes both that
 * cursor and the shared dbHelper before it returns. saveHistory removes a channel's oldest
 * online-only row once the channel holds exactly 20 such rows, and getHistorySummary joins the
 * per-channel opus id lists into one string.
 */
package com.melvenia.android.model.cache.command;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melvenia.api.ChannelCategory;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.tibet.code.TibetCategory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 漫画、动画，点播本地播放记录
 */
public final class LocalHistoryDao extends BaseDao<HistoryOpusInfoTableDto> {
	
	/**
	 * Column names handed to BaseDao in the constructor; the readers in this class look columns up
	 * by name, so they do not depend on this order.
	 */
	private static final String[] COLUMNS = new String[] { 
		"autoid",
		"channel_id",
		"opus_id",
		"opus_name",
		"content_id",
		"content_name",
		"opus_url",
		"opus_wap_url",
		"last_content_name",
		"is_update",
		"is_recommend",
		"watch_type",
		"is_only_online",
		"current_obj",
		"total",
		"plugin_type",
		"quality",
		"next_content_id",
		"url",
		"index_id",
		"local_index_id",
		"last_index",
		"tibet_channel_id",
		"add_date"
		};
	
	/**
	 * tableName and columns are assigned after super returns, so code running inside BaseDao's
	 * constructor still sees their default values.
	 */
	public LocalHistoryDao(Context context) {
		super(context);
		tableName = "local_history_info";
		columns = COLUMNS;
	}
	
	@Override
	public final HistoryOpusInfoTableDto mapCursor(Cursor cursor) {
		// Rows loaded through BaseDao use the index-based reader, so their tipCount comes from
		// last_index minus index_id, not from an external map.
		return readHistoryDto(cursor);
	}

	/**
	 * 根据频道Id，查出本地播放记录
	 * @see TibetCategory
	 */
	public final ArrayList<HistoryOpusInfoTableDto> queryHistoryByChannel(String tibetChannelId) {
		// With a null map, readHistoryDtoWithTips falls back to 0, so every returned record has
		// tipCount 0.
		return this.queryHistoryWithTips(tibetChannelId, null);
	}
	
	/**
	 * 根据频道Id，查出本地播放记录；ids 由外部提供各作品的更新提示数，key 为 频道Id_作品Id
	 * @see TibetCategory
	 */
	public final ArrayList<HistoryOpusInfoTableDto> queryHistoryWithTips(String tibetChannelId, HashMap<String, Integer> ids) {
		Cursor cursor = null;
		ArrayList<HistoryOpusInfoTableDto> list;
		try {
			list = new ArrayList<HistoryOpusInfoTableDto>();
			// Single quotes in the channel id are doubled by escapeSql; rows come back newest
			// first by add_date.
			String sql = " select *"
				+ " from local_history_info"
				+ " where tibet_channel_id = '"+escapeSql(tibetChannelId)+"'"
				+ " order by add_date desc";

			cursor = dbHelper.rawQuery(sql);
			if (cursor != null) {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					// The reader returns null when a row fails to read, and that null is still
					// added, so the list can contain null elements.
					HistoryOpusInfoTableDto dto = readHistoryDtoWithTips(cursor, ids);
					list.add(dto);
				}
			}

		}
		catch (Exception e) {
			e.printStackTrace();
			// On any failure the caller gets null rather than a partial list; a channel with no
			// rows yields an empty list instead.
			list = null;
		}finally{
			if (cursor != null)
				cursor.close();//关闭当前cursor
			// The database is closed after every query, so later calls must not rely on a
			// connection staying open.
			dbHelper.close();// 关闭当前数据库

		}

		return list;
	}
	
	/**
	 * 根据频道ID，拼出该频道下的作品Id，格式为 频道Id@@id1,id2
	 * @see TibetCategory
	 */
	private String getOpusIdsForChannel(String channelId)
	  {
	    // Result format is channelId@@id1,id2; with channel c and opus ids a and b it is c@@a,b.
	    String ids = "";
	    StringBuilder sb = new StringBuilder();
	    StringBuilder sql = new StringBuilder();
	    sql.append(" select *");
	    sql.append(" from local_history_info");
	    sql.append(" where tibet_channel_id = ");
	    sql.append("'" + channelId + "'");

	    Cursor cursor = null;
	    try
	    {
	      cursor = this.dbHelper.rawQuery(sql.toString());
	      if (cursor != null) {
	        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
	          // Each call appends the opus id followed by a comma, leaving one trailing comma
	          // after the loop.
	          sb.append(getOpusIdFromCursor(cursor));
	        }
	      }
	      ids = sb.toString();
	      // No rows means no segment at all, so getHistorySummary can skip this channel.
	      if ((ids == null) || ("".equals(ids))) {
	        return "";
	      }
	      ids = channelId + "@@" + ids;

	      // Drops the trailing comma: c@@a,b, becomes c@@a,b.
	      return ids.substring(0, ids.length() - 1);
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    finally {
	      if (cursor != null) {
	        cursor.close();
	      }
	      this.dbHelper.close();
	    }
	    
	    // Reached only when the query or the loop threw.
	    return "";
	  }
	
	/**
	 * 汇总各频道的作品Id，频道之间用##分隔
	 */
	  public final String getHistorySummary()
	  {
	    // Six channels are queried in a fixed order, and their non-empty segments are joined with
	    // ##.
	    String historyStringSummary = "";
	    // 每段都带有频道Id
	    String historyStringFunianName = getOpusIdsForChannel(
	      TibetCategory.TIBET_FG.toString());
	    String historyStringTuKeName = getOpusIdsForChannel(TibetCategory.TIBET_TK
	      .toString());
	    String historyStringSmeName = getOpusIdsForChannel(TibetCategory.TIBET_SM
	      .toString());
	    
	    String historyStringXuelianName = getOpusIdsForChannel(
	      TibetCategory.TIBET_XL.toString());
	    String historyStringSojaName = getOpusIdsForChannel(TibetCategory.TIBET_SJ
	      .toString());
	    String historyStringMsName = getOpusIdsForChannel(TibetCategory.TIBET_MS
	      .toString());

	    StringBuilder strClear = new StringBuilder();

	    historyStringSummary = "";

	    strClear.append(
	      ((historyStringFunianName == null) || ("".equals(historyStringFunianName))) ? "" :
	      historyStringFunianName);
	    // The snapshot taken after each append is what the next step checks to decide whether
	    // anything has been written yet.
	    historyStringSummary = strClear.toString();

	    // An empty segment adds nothing. A non-empty one gets a ## prefix only if earlier text
	    // exists, so empty channels never leave doubled or leading separators. Example: FG empty,
	    // TK t@@1,2, SM s@@3 gives t@@1,2##s@@3.
	    strClear.append(
	      ((historyStringTuKeName == null) || ("".equals(historyStringTuKeName))) ? "" :
	     //不为空时，若前面已有内容则先加分隔符##
	      (((historyStringSummary == null) || ("".equals(historyStringSummary))) ? 
	      historyStringTuKeName : "##" + historyStringTuKeName));
	    historyStringSummary = strClear.toString();
	    strClear.append(
	      ((historyStringSmeName == null) || ("".equals(historyStringSmeName))) ? "" :
	      (((historyStringSummary == null) || ("".equals(historyStringSummary))) ? 
	      historyStringSmeName : "##" + historyStringSmeName));
	    historyStringSummary = strClear.toString();
	    strClear.append(
	      ((historyStringXuelianName == null) || 
	      ("".equals(historyStringXuelianName))) ? "" : (((historyStringSummary == null) || 
	      ("".equals(historyStringSummary))) ? historyStringXuelianName : 
	      "##" + historyStringXuelianName));
	    historyStringSummary = strClear.toString();
	    strClear.append(
	      ((historyStringSojaName == null) || ("".equals(historyStringSojaName))) ? "" :
	      (((historyStringSummary == null) || ("".equals(historyStringSummary))) ? 
	      historyStringSojaName : "##" + historyStringSojaName));
	    historyStringSummary = strClear.toString();

	    strClear.append(
	      ((historyStringMsName == null) || ("".equals(historyStringMsName))) ? "" :
	      (((historyStringSummary == null) || ("".equals(historyStringSummary))) ? 
	      historyStringMsName : "##" + historyStringMsName));
	    historyStringSummary = strClear.toString();

	    // Empty string when all six channels have no rows.
	    return historyStringSummary;
	  }
	  
	/**
	 * Returns the current row's opus id plus a comma, or an empty string when the cursor is null,
	 * empty or the read fails; a null opus_id yields the text null followed by a comma.
	 */
	private static String getOpusIdFromCursor(Cursor cursor){
		String id = "";
		try {
			if ((cursor != null) && (cursor.getCount() > 0)) {
				id = cursor.getString(cursor.getColumnIndex("opus_id")) + ",";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}
	
	/**
	 * 将cursor当前行读取为播放记录，更新提示数由章节序号计算
	 * @param cursor
	 * @return HistoryOpusInfoTableDto
	 */
	private static HistoryOpusInfoTableDto readHistoryDto(Cursor cursor){
		// Reads whatever row the cursor is currently on; the caller must have positioned it.
		HistoryOpusInfoTableDto historyInfoTableDto = null;
			try {
				if ((cursor != null) && (cursor.getCount() > 0)) {
					historyInfoTableDto = new HistoryOpusInfoTableDto();
					// autoid and the three index columns use getColumnIndexOrThrow, so if one of
					// them is missing the catch block turns the whole record into null.
					historyInfoTableDto.autoid = cursor.getInt(cursor.getColumnIndexOrThrow("autoid"));
					historyInfoTableDto.channelId = cursor.getInt(cursor.getColumnIndex("channel_id"));
					historyInfoTableDto.opusId =  cursor.getString(cursor.getColumnIndex("opus_id"));
					historyInfoTableDto.opusName =  cursor.getString(cursor.getColumnIndex("opus_name"));
					historyInfoTableDto.contentId =  cursor.getString(cursor.getColumnIndex("content_id"));
					historyInfoTableDto.contentName =  cursor.getString(cursor.getColumnIndex("content_name"));
					historyInfoTableDto.opusUrl =  cursor.getString(cursor.getColumnIndex("opus_url"));
					historyInfoTableDto.opusWapUrl =  cursor.getString(cursor.getColumnIndex("opus_wap_url"));
					historyInfoTableDto.viewMode = cursor.getInt(cursor.getColumnIndex("watch_type"));

					int lastIndex = cursor.getInt(cursor.getColumnIndexOrThrow("last_index"));
					historyInfoTableDto.localIndexId = cursor.getInt(cursor.getColumnIndexOrThrow("local_index_id"));
					int indexId = cursor.getInt(cursor.getColumnIndexOrThrow("index_id"));
					
					// Example: watch_type 0, last_index 12, index_id 9 gives tipCount 3. A
					// watch_type of -1, or a non-positive index on either side, gives 0.
					if(historyInfoTableDto.viewMode != -1 && lastIndex > 0 && indexId > 0){
						
						historyInfoTableDto.tipCount = lastIndex-indexId;
					}else{
						historyInfoTableDto.tipCount = 0;
					}
					
					String lastContentName = cursor.getString(cursor.getColumnIndex("last_content_name"));
					// updateTxt is set only for a non-empty last_content_name; otherwise it keeps
					// the DTO's default.
					if(lastContentName != null && !"".equals(lastContentName)){
						historyInfoTableDto.updateTxt = "更新至"+lastContentName;
					}
					// True when the newest known chapter is past the locally stored one, for
					// example last_index 12 against local_index_id 10.
					historyInfoTableDto.isUpdate = lastIndex > historyInfoTableDto.localIndexId? true: false;
					historyInfoTableDto.isRecommend = cursor.getInt(cursor.getColumnIndex("is_recommend"));

					historyInfoTableDto.current = cursor.getString(cursor.getColumnIndex("current_obj"));
					historyInfoTableDto.total = cursor.getString(cursor.getColumnIndex("total"));
					historyInfoTableDto.pluginType = cursor.getInt(cursor.getColumnIndex("plugin_type"));

					historyInfoTableDto.quality = cursor.getInt(cursor.getColumnIndex("quality"));
					historyInfoTableDto.nextContentId = cursor.getString(cursor.getColumnIndex("next_content_id"));
					historyInfoTableDto.url = cursor.getString(cursor.getColumnIndex("url"));

					historyInfoTableDto.indexId = indexId;
					historyInfoTableDto.lastIndex = lastIndex;
					historyInfoTableDto.lastContentName = lastContentName;
					historyInfoTableDto.addDate = cursor.getString(cursor.getColumnIndex("add_date"));

				}
			} catch (Exception e) {
				e.printStackTrace();
				historyInfoTableDto = null;
			}
			return historyInfoTableDto;
		}
	
	/**
	 * 将cursor当前行读取为播放记录，更新提示数取自ids
	 * @param cursor,ids
	 * @return HistoryOpusInfoTableDto
	 */
	private static HistoryOpusInfoTableDto readHistoryDtoWithTips(Cursor cursor, HashMap<String, Integer> ids){
		// Same mapping as readHistoryDto, but tipCount comes from the map and tibet_channel_id is
		// also read.
		HistoryOpusInfoTableDto historyInfoTableDto = null;
			try {
				if ((cursor != null) && (cursor.getCount() > 0)) {
					historyInfoTableDto = new HistoryOpusInfoTableDto();
					historyInfoTableDto.autoid = cursor.getInt(cursor.getColumnIndexOrThrow("autoid"));
					historyInfoTableDto.channelId = cursor.getInt(cursor.getColumnIndex("channel_id"));
					historyInfoTableDto.opusId =  cursor.getString(cursor.getColumnIndex("opus_id"));
					historyInfoTableDto.opusName =  cursor.getString(cursor.getColumnIndex("opus_name"));
					historyInfoTableDto.contentId =  cursor.getString(cursor.getColumnIndex("content_id"));
					historyInfoTableDto.contentName =  cursor.getString(cursor.getColumnIndex("content_name"));
					historyInfoTableDto.opusUrl =  cursor.getString(cursor.getColumnIndex("opus_url"));
					historyInfoTableDto.opusWapUrl =  cursor.getString(cursor.getColumnIndex("opus_wap_url"));
					historyInfoTableDto.viewMode = cursor.getInt(cursor.getColumnIndex("watch_type"));

					int lastIndex = cursor.getInt(cursor.getColumnIndexOrThrow("last_index"));
					// Kept local: it is used only for isUpdate and is not stored on the DTO.
					int localIndexId = cursor.getInt(cursor.getColumnIndexOrThrow("local_index_id"));
					int indexId = cursor.getInt(cursor.getColumnIndexOrThrow("index_id"));

					// Key is channelId_opusId; channel 3 and opus a1 give 3_a1, matching the
					// format the caller must use.
					String key = historyInfoTableDto.channelId + "_" + historyInfoTableDto.opusId;
					if(ids != null && ids.containsKey(key)){
						// The Integer is unboxed; a null value stored under the key throws, and
						// the catch block then returns null for this row.
						historyInfoTableDto.tipCount = ids.get(key);
					}else{
						historyInfoTableDto.tipCount = 0;
					}
					
					String lastContentName = cursor.getString(cursor.getColumnIndex("last_content_name"));
					if(lastContentName != null && !"".equals(lastContentName)){
						historyInfoTableDto.updateTxt = "更新至"+lastContentName;
					}
					// Compares against local_index_id from the row, as in readHistoryDto.
					historyInfoTableDto.isUpdate = lastIndex > localIndexId? true: false;
					historyInfoTableDto.isRecommend = cursor.getInt(cursor.getColumnIndex("is_recommend"));

					historyInfoTableDto.current = cursor.getString(cursor.getColumnIndex("current_obj"));
					historyInfoTableDto.total = cursor.getString(cursor.getColumnIndex("total"));
					historyInfoTableDto.pluginType = cursor.getInt(cursor.getColumnIndex("plugin_type"));

					historyInfoTableDto.quality = cursor.getInt(cursor.getColumnIndex("quality"));
					historyInfoTableDto.nextContentId = cursor.getString(cursor.getColumnIndex("next_content_id"));
					historyInfoTableDto.url = cursor.getString(cursor.getColumnIndex("url"));
					historyInfoTableDto.tibetChannelId = cursor.getString(cursor.getColumnIndex("tibet_channel_id"));

					historyInfoTableDto.indexId = indexId;
					historyInfoTableDto.lastIndex = lastIndex;
					historyInfoTableDto.lastContentName = lastContentName;
					historyInfoTableDto.addDate = cursor.getString(cursor.getColumnIndex("add_date"));

				}
			} catch (Exception e) {
				e.printStackTrace();
				historyInfoTableDto = null;
			}
			return historyInfoTableDto;
		}

	
	/**
	 * 统计频道下仅在线播放记录的条数
	 */
	private int countOnlineOnChannel(int channelId)
	  {
	    Cursor cursor = null;
	    int con = 0;
	    try {
	      // Counts only rows flagged is_only_online = 1 within the numeric channel_id.
	      String where = " where channel_id = '" + channelId + "'" + 
	        " and is_only_online = 1";
	      String sql = " select count(1)" + 
	        " from local_history_info" + where;
	      cursor = this.dbHelper.rawQuery(sql);
	      if (cursor != null) {
	        con = cursor.getInt(0);
	      }
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    finally {
	      if (cursor != null) {
	        cursor.close();
	      }
	      this.dbHelper.close();
	    }
	    
	    // Returns 0 when the query fails or yields no cursor.
	    return con;
	  }
	
	/**
	 * 保存
	 */
	public final boolean saveHistory(HistoryOpusInfoTableDto dto) {
		boolean flag = true;
		try {
				ContentValues values = new ContentValues();
				// Only records with a non-empty contentId and viewMode 1 are flagged online-only
				// and subject to the 20-row limit.
				if ((dto.contentId != null) && (!"".equals(dto.contentId)) && (dto.viewMode == 1)) {
					int channelId = dto.channelId;
					//播放历史达到二十条时，删除最早的一条
					if (countOnlineOnChannel(channelId) == 20) {
						Cursor cursor = null;
						try {
							String sql = "select autoid from local_history_info" + " where channel_id = '" + 
							        channelId + "'" + 
							        " and is_only_online = 1" + " order by add_date" + " " + "limit 1";
							cursor = this.dbHelper.rawQuery(sql);
							if (cursor != null) {
								// Deletes by autoid, so only that single row is removed.
								deleteRows("autoid=?", new String[] { String.valueOf(cursor.getInt(0)) });//删除最早的历史记录
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}finally {
							//关闭cursor
						      if (cursor != null) {
						        cursor.close();
						      }
						      // The helper is closed here and then used again by insertRow below.
						      dbHelper.close();
						}
						
					}
					values.put("is_only_online", Integer.valueOf(1));
				}
				values.put("channel_id", Integer.valueOf(dto.channelId));
				values.put("opus_id", dto.opusId);
				values.put("opus_name", dto.opusName);
				values.put("content_id", dto.contentId);
				values.put("content_name", dto.contentName);
				values.put("opus_url", dto.opusUrl);
				values.put("opus_wap_url", dto.opusWapUrl);
				values.put("last_content_name", dto.lastContentName);
				values.put("is_recommend", Integer.valueOf(dto.isRecommend));
				values.put("watch_type", Integer.valueOf(dto.viewMode));
				values.put("current_obj", dto.current);
				values.put("total", dto.total);
				values.put("plugin_type", Integer.valueOf(dto.pluginType));
				values.put("quality", Integer.valueOf(dto.quality));
				values.put("next_content_id", dto.nextContentId);
				values.put("url", dto.url);
				values.put("index_id", Integer.valueOf(dto.indexId));
				// A new row starts with local_index_id equal to index_id, so isUpdate becomes true
				// only while last_index is larger than that value.
				values.put("local_index_id", Integer.valueOf(dto.indexId));
				values.put("last_index", Integer.valueOf(dto.lastIndex));
				values.put("tibet_channel_id", dto.tibetChannelId);
				insertRow(values,
						"local_history_info");
				
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a null dto, makes the method return false instead of
			// throwing.
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 将漫画、动画频道的作品信息复制到本地播放记录中，已存在的跳过
	 * @see ChannelCategory
	 */
	public final void copyOpusInfoToHistory(){
		StringBuilder sql = new StringBuilder();
			// Copies works from opus_info for the cartoon and animation channels into history;
			// opus_url takes thumbnail_url, and the other columns keep their table defaults.
			sql.append("insert into local_history_info (channel_id, opus_id, opus_name, opus_url, add_date)")
			.append(" select channel_id, opus_id, opus_name, thumbnail_url, add_date")
			.append(" from opus_info as a")
			.append(" where (channel_id = ").append(ChannelCategory.CARTOON.getId())
			.append(" or channel_id = ").append(ChannelCategory.ANIMATION.getId())
			.append(") and not exists(select channel_id from local_history_info where channel_id=a.channel_id and opus_id=a.opus_id)");
			// Runs as one statement with no catch, so any exception from execute reaches the
			// caller.
			dbHelper.execute(sql.toString());
	  }
	
	/**
	 * 查出非主题播放记录的条数
	 * @see ChannelCategory
	 */
	public final int countNonThemeHistory(){
		Cursor cursor = null;
		int count = 0;
		try {
			// Counts every history row whose channel_id differs from the theme channel's id.
			String sql = "select count(1) from local_history_info where channel_id != "+ChannelCategory.THEME.getId();
			cursor = dbHelper.rawQuery(sql);
			if (cursor != null) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
		      if (cursor != null) {
		        cursor.close();
		      }
		      dbHelper.close();
		}
		// Returns 0 when the query fails.
		return count;
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles single quotes, so O'Neil becomes O''Neil; null is returned as null and then
		// becomes the text null when concatenated into SQL.
		return value == null ? null : value.replace("'", "''");
	}

}
