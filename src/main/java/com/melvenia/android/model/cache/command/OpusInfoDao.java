/*
 * Stores and reads opus records in the opus_info table, each one keyed by a composite id. The two
 * save methods build the key as channelId_opusId, insert one row and return that key, or "" when
 * the insert reports no row. Reads go three ways: mapCursor turns the current row into an
 * OpusInfoTableDto; getDownloadedThemes joins download and content rows to list opuses that have
 * downloads; getCartoonDetail rebuilds a CartoonBaseInfo from a single opus row. Both query
 * methods close the cursor and then dbHelper in finally, so every lookup ends with the helper
 * closed.
 */
package com.melvenia.android.model.cache.command;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melvenia.android.model.bean.cartoon.CartoonBaseInfo;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfo;
import com.melvenia.android.model.bean.download.DownloadedThemeInfoDto;
import com.melvenia.android.model.bean.table.OpusInfoTableDto;
import com.melvenia.api.StoragePaths;

import java.util.ArrayList;

public final class OpusInfoDao extends BaseDao {
    private final static String TAG = PluginInfoDao.class.getSimpleName();

    /**
     * Columns for this DAO, handed to BaseDao through the constructor; saveOpusFromCartoon and
     * getCartoonDetail also use columns not in this list, such as tag_value and cp_name.
     */
    private static final String[] COLUMNS = new String[]{
            "opus_autoid",
            "channel_id",
            "opus_id",
            "opus_name",
            "author",
            "star",
            "description",
            "thumbnail_save_path",
            "thumbnail_url",
            "total_num",
            "downloaded_num",
            "mms_opus_id",
            "theme_opus_id",
            "theme_opus_name",
            "add_date"
    };

    public OpusInfoDao(Context context) {
        super(context);
        this.tableName = "opus_info";
        this.columns = COLUMNS;
    }

    /**
     * Maps only the row the cursor is on now; moving the cursor is left to the caller.
     */
    @Override
    public final Object mapCursor(Cursor c) {
        return readOpusInfo(c);
    }


    /**
     * Reads the core opus fields and skips mms_opus_id, theme_opus_id and theme_opus_name even
     * though COLUMNS lists them; a missing column makes getColumnIndexOrThrow throw, which is
     * caught and turns the result into null.
     */
    private static OpusInfoTableDto readOpusInfo(Cursor cursor) {
        if (cursor == null)
            return null;
        OpusInfoTableDto opusInfo = null;
        try {
            opusInfo = new OpusInfoTableDto();
            opusInfo.setOpusAutoId(cursor.getString(cursor.getColumnIndexOrThrow("opus_autoid")));
            opusInfo.setChannelId(cursor.getInt(cursor.getColumnIndexOrThrow("channel_id")));
            opusInfo.setOpusId(cursor.getString(cursor.getColumnIndexOrThrow("opus_id")));
            opusInfo.setOpusName(cursor.getString(cursor.getColumnIndexOrThrow("opus_name")));
            opusInfo.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow("author")));
            opusInfo.setStar(cursor.getInt(cursor.getColumnIndexOrThrow("star")));
            opusInfo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
            opusInfo.setThumbnailSavePath(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_save_path")));
            opusInfo.setThumbnailUrl(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_url")));
            opusInfo.setTotalNum(cursor.getInt(cursor.getColumnIndexOrThrow("total_num")));
            opusInfo.setDownloadedNum(cursor.getInt(cursor.getColumnIndexOrThrow("downloaded_num")));
            opusInfo.setAddDate(cursor.getString(cursor.getColumnIndexOrThrow("add_date")));
        } catch (Exception ex) {
            ex.printStackTrace();
            opusInfo = null;
        }
        return opusInfo;
    }

    /**
     * 保存作品信息
     *
     * @param opusInfo OpusInfoTableDto 要保存的作品信息对象
     * @return String 成功 返回opusAutoId; 失败 返回""
     */
    public final String saveOpusInfo(OpusInfoTableDto opusInfo) {
        ContentValues cv = new ContentValues();
        // Builds the key the other tables join on; for example channel 3 and opus "A12" give
        // "3_A12".
        String opusAutoId = String.valueOf(opusInfo.getChannelId()) + "_" + opusInfo.getOpusId();
        cv.put("opus_autoid", opusAutoId);
        cv.put("channel_id", opusInfo.getChannelId());
        cv.put("opus_id", opusInfo.getOpusId());
        cv.put("opus_name", opusInfo.getOpusName());
        cv.put("author", opusInfo.getAuthor());
        cv.put("star", opusInfo.getStar());
        cv.put("description", opusInfo.getDescription());
        cv.put("thumbnail_save_path", opusInfo.getThumbnailSavePath());
        cv.put("thumbnail_url", opusInfo.getThumbnailUrl());
        // Only the identity and descriptive columns are written here; total_num, downloaded_num
        // and add_date are not set by this method.
        long result = dbHelper.insertRow(cv, "opus_info");
        // Any result of zero or below counts as failure and yields "", so callers can test the
        // returned key for emptiness.
        return result <= 0 ? "" : opusAutoId;
    }

    /**
     * 从漫画详情页保存数据
     *
     * @param cartoonBaseInfo
     * @param channelId
     * @param opusId
     * @return 作品内部ID "" 表示失败
     */
    public final String saveOpusFromCartoon(CartoonBaseInfo cartoonBaseInfo, String channelId, String opusId) {
        ContentValues cv = new ContentValues();
        // Gives the same key format as saveOpusInfo, but the channel id comes in as a String and
        // is joined as given.
        String opusAutoId = channelId + "_" + opusId;
        cv.put("opus_autoid", opusAutoId);
        cv.put("channel_id", channelId);
        cv.put("opus_id", opusId);
        cv.put("opus_name", cartoonBaseInfo.opusName);
        cv.put("author", cartoonBaseInfo.authorName);
        cv.put("description", cartoonBaseInfo.opusDesc);
        // The local thumbnail path is the visit image directory plus the file name taken from
        // opusUrl; the remote URL itself is not stored in thumbnail_url here.
        cv.put("thumbnail_save_path", StoragePaths.getVisitImageDir() + StoragePaths.getFileName(cartoonBaseInfo.opusUrl));

        // These detail-page fields go into extra columns that getCartoonDetail reads back under
        // the same names.
        cv.put("tag_value", cartoonBaseInfo.tagValue);
        cv.put("cp_name", cartoonBaseInfo.cpName);
        cv.put("status", cartoonBaseInfo.status);
        cv.put("attention", cartoonBaseInfo.attention);
        cv.put("flower_num", cartoonBaseInfo.flowerNum);
        cv.put("opus_notice", cartoonBaseInfo.opusNotice);
        cv.put("egg_num", cartoonBaseInfo.eggNum);
        cv.put("is_support_whole_order", cartoonBaseInfo.supportWholeOrder);
        cv.put("is_whole_ordered", cartoonBaseInfo.wholeOrdered);
        cv.put("mms_opus_id", cartoonBaseInfo.mmsOpusId);
        cv.put("theme_opus_id", cartoonBaseInfo.themeOpusId);
        cv.put("theme_opus_name", cartoonBaseInfo.themeOpusName);

        long result = dbHelper.insertRow(cv, "opus_info");
        return result <= 0 ? "" : opusAutoId;
    }
    /**
     * 获取已下载的漫画列表
     *
     * @param channelId int 频道ID
     * @return ArrayList<DownloadedThemeInfoDto> 已下载的列表, 出错时返回null
     */
    public final ArrayList<DownloadedThemeInfoDto> getDownloadedThemes(int channelId) {
        // Starts as an empty list, so a query with no matching rows returns an empty list, while
        // an exception returns null.
        ArrayList<DownloadedThemeInfoDto> downloadedInfoDtoList = null;
        downloadedInfoDtoList = new ArrayList<DownloadedThemeInfoDto>();
        StringBuilder buf = new StringBuilder(128);
        // Each download row is joined to its content row and then to its opus, and rows are
        // grouped per opus_id, so each list entry is one opus. downloaded_count counts the
        // non-null opus ids in the group, and the having clause drops groups where the join found
        // no opus. In SQLite, status and save_path are bare columns in a grouped query, so they
        // come from one row of the group and describe one download, not all of them. channelId is
        // an int, so it is written into the quoted literal as digits only.
        buf.append(" select c.opus_autoid as opus_autoid,")
                .append(" a.save_path as save_path,")
                .append(" a.status as status,")
                .append(" c.channel_id as channel_id,")
                .append(" c.opus_id as opus_id,")
                .append(" c.opus_name as opus_name,")
                .append(" c.author as author,")
                .append(" c.star as star,")
                .append(" c.description as description,")
                .append(" c.thumbnail_save_path as thumbnail_save_path,")
                .append(" c.thumbnail_url as thumbnail_url,")
                .append(" c.total_num as total_num,")
                .append(" count(c.opus_id) as downloaded_count,")
                .append(" c.add_date as add_date")
                .append(" from downloadlist as a")
                .append(" left join content_info as b")
                .append(" on a.content_autoid=b.content_autoid")
                .append(" left join opus_info as c")
                .append(" on b.opus_autoid=c.opus_autoid")
                .append(" where c.channel_id = '" + channelId + "'")
                .append(" group by c.opus_id")
                .append(" having downloaded_count > 0");
        Cursor cursor = null;
        try {
            cursor = dbHelper.rawQuery(buf.toString());
            if (cursor != null) {
                // The loop starts reading at the cursor's current position without moving it
                // first, so it relies on rawQuery returning the cursor on its first row.
                while (!cursor.isAfterLast()) {
                    DownloadedThemeInfoDto downloaded = new DownloadedThemeInfoDto();
                    downloaded.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                    downloaded.setId(cursor.getString(cursor.getColumnIndexOrThrow("opus_id")));
                    downloaded.setName(cursor.getString(cursor.getColumnIndexOrThrow("opus_name")));
                    downloaded.setLoadTime(cursor.getString(cursor.getColumnIndexOrThrow("add_date")));
                    downloaded.setThumbnailUrl(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_url")));
                    downloaded.setThumbnailSavePath(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_save_path")));
                    downloaded.setSavePath(cursor.getString(cursor.getColumnIndexOrThrow("save_path")));
                    downloaded.setStar(cursor.getInt(cursor.getColumnIndexOrThrow("star")));
                    // downloaded_count, author, description and total_num are selected but not
                    // copied into the DTO.
                    downloadedInfoDtoList.add(downloaded);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            downloadedInfoDtoList = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Closing dbHelper here means the next call on this DAO has to reopen it through the
            // helper.
            dbHelper.close();
        }
        return downloadedInfoDtoList;
    }

    /**
     * 从数据库中查询漫画信息
     *
     * @param channelId 频道ID
     * @param opusId 作品ID
     * @return CartoonDetailInfo 漫画信息, 未找到时返回null
     */
    public final CartoonDetailInfo getCartoonDetail(int channelId, String opusId) {
        // Stays null when no row matches or the query throws before the first row, and that null
        // is the not-found signal.
        CartoonDetailInfo cartoonDetailInfo = null;
        StringBuilder buf = new StringBuilder();
        // quotes are doubled so the value cannot end the SQL literal
        buf.append(" select *")
                .append(" from opus_info")
                .append(" where channel_id = '" + channelId + "' and opus_id = '" + String.valueOf(opusId).replace("'", "''") + "'");
        Cursor cursor = null;
        try {
            cursor = dbHelper.rawQuery(buf.toString());
            if (cursor != null) {
                // If several rows match, each one replaces the previous object, so the last row
                // read is returned.
                while (!cursor.isAfterLast()) {
                    // The outer object is assigned before its fields are read, so an exception
                    // partway through the row still returns this object, without baseInfo for that
                    // row.
                    cartoonDetailInfo = new CartoonDetailInfo();
                    CartoonBaseInfo cartoonBaseInfo = new CartoonBaseInfo();
                    cartoonBaseInfo.opusName = cursor.getString(cursor.getColumnIndexOrThrow("opus_name"));
                    cartoonBaseInfo.authorName = cursor.getString(cursor.getColumnIndexOrThrow("author"));
                    cartoonBaseInfo.opusDesc = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                    // opusUrl is filled from thumbnail_url, and sum_count on the next line from
                    // total_num.
                    cartoonBaseInfo.opusUrl = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_url"));
                    cartoonBaseInfo.sum_count = cursor.getInt(cursor.getColumnIndexOrThrow("total_num"));
                    cartoonBaseInfo.cpName = cursor.getString(cursor.getColumnIndexOrThrow("cp_name"));
                    cartoonBaseInfo.tagValue = cursor.getString(cursor.getColumnIndexOrThrow("tag_value"));
                    cartoonBaseInfo.opusDesc = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                    cartoonBaseInfo.opusNotice = cursor.getString(cursor.getColumnIndexOrThrow("opus_notice"));
                    cartoonBaseInfo.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    cartoonBaseInfo.attention = cursor.getInt(cursor.getColumnIndexOrThrow("attention"));
                    cartoonBaseInfo.flowerNum = cursor.getInt(cursor.getColumnIndexOrThrow("flower_num"));
                    cartoonBaseInfo.eggNum = cursor.getInt(cursor.getColumnIndexOrThrow("egg_num"));
                    cartoonBaseInfo.supportWholeOrder = cursor.getInt(cursor.getColumnIndexOrThrow("is_support_whole_order"));
                    cartoonBaseInfo.wholeOrdered = cursor.getInt(cursor.getColumnIndexOrThrow("is_whole_ordered"));
                    cartoonBaseInfo.mmsOpusId = cursor.getString(cursor.getColumnIndexOrThrow("mms_opus_id"));
                    cartoonBaseInfo.themeOpusId = cursor.getString(cursor.getColumnIndexOrThrow("theme_opus_id"));
                    cartoonBaseInfo.themeOpusName = cursor.getString(cursor.getColumnIndexOrThrow("theme_opus_name"));

                    cartoonDetailInfo.baseInfo = cartoonBaseInfo;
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
        return cartoonDetailInfo;
    }
}
