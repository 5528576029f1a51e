/*
 * Writes order rows to order_info and reads them back, including a merged per-opus view of
 * content, download and order state. saveOrder inserts one row from an OrderTableDto.
 * getOrderAndDownloads unions two queries, one driven by content_info and one by order_info, both
 * limited to the user id returned by OrderSession.getSessionSecret(), and returns a map keyed by
 * channel, opus and content id. mapCursor maps a single row for BaseDao's generic reads.
 */
package com.melvenia.android.model.cache.command;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melvenia.android.model.bean.table.OrderAndDownloadedTableDto;
import com.melvenia.android.model.bean.table.OrderTableDto;
import com.melvenia.common.state.OrderSession;
import com.melvenia.api.util.KeyJoiner;

import java.util.HashMap;

public class OrderDao extends BaseDao<OrderTableDto> {

    private final static String TAG = OrderDao.class.getSimpleName();

    /**
     * Columns for this DAO, passed to BaseDao; is_order and add_date are listed here but readOrder
     * and saveOrder never touch them.
     */
    private static final String[] COLUMNS = new String[] {
            "content_autoid",
            "opus_autoid",
            "user_id",
            "channel_id",
            "opus_id",
            "content_id",
            "is_order",
            "add_date"
    };

    public OrderDao(Context context) {
        super(context);
        tableName = "order_info";
        this.columns = COLUMNS;
    }

    @Override
    public final OrderTableDto mapCursor(Cursor c) {
        return readOrder(c);
    }

    /**
     * Gives null for a null or empty cursor. Otherwise it reads the row the cursor is on now:
     * content_autoid and opus_autoid must exist (OrThrow), while the last three use
     * getColumnIndex, which returns -1 when a column is missing.
     */
    private static OrderTableDto readOrder(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        OrderTableDto order = null;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                order = new OrderTableDto();
                order.contentAutoId = cursor.getString(cursor.getColumnIndexOrThrow("content_autoid"));
                order.opusAutoId = cursor.getString(cursor.getColumnIndexOrThrow("opus_autoid"));
                order.channelId = cursor.getInt(cursor.getColumnIndex("channel_id"));
                order.opusId = cursor.getString(cursor.getColumnIndex("opus_id"));
                order.contentId = cursor.getString(cursor.getColumnIndex("content_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            order = null;
        }
        return order;
    }

    /**
     * Writes user_id, which readOrder does not read back, and does not set is_order or add_date.
     */
    public final boolean saveOrder(OrderTableDto orderTable) {
        boolean ret = false;

        /* 保存到order_info表 */
        try {
            ContentValues cv = new ContentValues();
            cv.put("content_autoid", orderTable.contentAutoId);
            cv.put("opus_autoid", orderTable.opusAutoId);
            cv.put("user_id", orderTable.userId);
            cv.put("channel_id", orderTable.channelId);
            cv.put("opus_id", orderTable.opusId);
            cv.put("content_id", orderTable.contentId);
            insertRow(cv, "order_info");
            // true only means insertRow returned without throwing; the value it returns is not
            // checked.
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * One entry per content item of the opus, with its download state and whether the current
     * session's user has ordered it.
     */
    public final HashMap<String, OrderAndDownloadedTableDto> getOrderAndDownloads(int channelId, String opusId){
        HashMap<String,OrderAndDownloadedTableDto> result = new HashMap<String,OrderAndDownloadedTableDto>();
        // quotes are doubled so the values cannot end the SQL literals
        String safeOpusId = String.valueOf(opusId).replace("'", "''");
        StringBuilder buf = new StringBuilder();
        // The first half starts from content_info, so every content row of the opus appears; a
        // left outer join picks up this user's order, and is_order falls back to 0 when there is
        // none. The second half starts from order_info for this user, so orders whose content or
        // download rows are missing still appear, filled with defaults: quality 1, empty names,
        // and is_download 99 when no download row exists. UNION removes rows that are identical in
        // every column, so a content item present in both halves with differing values produces
        // two rows.
        buf.append(" select a.content_autoid as content_autoid,")
                .append(" a.channel_id as channel_id,")
                .append(" a.opus_id as opus_id,")
                .append(" c.opus_name as opus_name,")
                .append(" a.content_id as content_id,")
                .append(" a.content_name as content_name,")
                .append(" a.quality as quality,")
                .append(" a.mark_page as mark_page,")
                .append(" a.index_id as index_id,")
                .append(" a.plugin_type as plugin_type,")
                .append(" b.status as status,")
                .append(" b.save_path as save_path,")
                .append(" b.progress as progress,")
                .append(" b.status as is_download,")
                .append(" ifnull(d.is_order,0) as is_order")
                .append(" from content_info as a")
                .append(" left join downloadlist as b")
                .append(" on a.content_autoid = b.content_autoid")
                .append(" left join opus_info as c")
                .append(" on c.opus_autoid = a.opus_autoid")
                .append(" left outer join order_info as d")
                .append(" on a.content_autoid=d.content_autoid and d.user_id='"+ String.valueOf(OrderSession.getSessionSecret()).replace("'", "''")+"'")
                .append(" where ")
                .append(" a.channel_id='"+channelId+"'")
                .append(" and a.opus_id='"+safeOpusId+"'")
                .append(" UNION ")
                .append(" select d.content_autoid as content_autoid,")
                .append(" d.channel_id as channel_id,")
                .append(" d.opus_id as opus_id,")
                .append(" ifnull(c.opus_name,'') as opus_name,")
                .append(" d.content_id as content_id,")
                .append(" ifnull(a.content_name,'') as content_name,")
                .append(" ifnull(a.quality,1) as quality,")
                .append(" ifnull(a.mark_page,0) as mark_page,")
                .append(" ifnull(a.index_id,0) as index_id,")
                .append(" ifnull(a.plugin_type,0) as plugin_type,")
                .append(" ifnull(b.status,0) as status,")
                .append(" ifnull(b.save_path,'') as save_path,")
                .append(" ifnull(b.progress,0) as progress,")
                .append(" ifnull(b.status,99) as is_download,")
                .append(" d.is_order as is_order")
                .append(" from order_info as d")
                .append(" left join content_info as a")
                .append(" on a.content_autoid=d.content_autoid")
                .append(" left join downloadlist as b")
                .append(" on d.content_autoid = b.content_autoid")
                .append(" left join opus_info as c")
                .append(" on c.opus_autoid = d.opus_autoid")
                .append(" where ")
                .append(" d.channel_id='"+channelId+"'")
                .append(" and d.opus_id='"+safeOpusId+"'")
                .append(" and d.user_id='"+ String.valueOf(OrderSession.getSessionSecret()).replace("'", "''")+"'");

        Cursor cursor = null;
        try {
            cursor = dbHelper.rawQuery(buf.toString());
            if (cursor != null) {
                while (!cursor.isAfterLast()) {
                    OrderAndDownloadedTableDto dto = new OrderAndDownloadedTableDto();
                    dto.contentAutoId = cursor.getString(cursor.getColumnIndexOrThrow("content_autoid"));
                    // channelId and opusId are copied from the arguments instead of read from the
                    // row, since both halves of the query already filter on them.
                    dto.channelId = channelId;
                    dto.opusId = opusId;
                    dto.opusName = cursor.getString(cursor.getColumnIndexOrThrow("opus_name"));
                    dto.contentId = cursor.getString(cursor.getColumnIndexOrThrow("content_id"));
                    dto.contentName = cursor.getString(cursor.getColumnIndexOrThrow("content_name"));
                    dto.savePath = cursor.getString(cursor.getColumnIndexOrThrow("save_path"));
                    dto.progress = cursor.getInt(cursor.getColumnIndexOrThrow("progress"));
                    dto.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    dto.quality = cursor.getInt(cursor.getColumnIndexOrThrow("quality"));
                    dto.markPage = cursor.getString(cursor.getColumnIndexOrThrow("mark_page"));
                    dto.indexId = cursor.getInt(cursor.getColumnIndexOrThrow("index_id"));
                    dto.pluginType = cursor.getInt(cursor.getColumnIndexOrThrow("plugin_type"));
                    dto.is_order = cursor.getInt(cursor.getColumnIndexOrThrow("is_order"));
                    dto.is_download = cursor.getInt(cursor.getColumnIndexOrThrow("is_download"));

                    // Rows with the same channel, opus and content id share one key, so a later
                    // row replaces an earlier one; with UNION that settles which of two differing
                    // rows is kept.
                    result.put(KeyJoiner.joinKey(String.valueOf(channelId), opusId, dto.contentId), dto);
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
        // On an exception the rows read so far stay in the map and are returned, so callers get an
        // empty or partial map, never null.
        return result;
    }


}
