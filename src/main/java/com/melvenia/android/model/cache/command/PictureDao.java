/*
 * Stores and looks up cached picture records in the picture table. getPictureByUrl finds a record
 * by URL with a bound selection argument and maps it through readPicture, the same mapper
 * mapCursor uses. savePicture inserts a new row with only name, url and save_path, building the
 * SQL text by hand.
 */
package com.melvenia.android.model.cache.command;

import android.content.Context;
import android.database.Cursor;

import com.melvenia.android.model.bean.table.PictureTableDto;

public final class PictureDao extends BaseDao {
    private final static String TAG = PluginInfoDao.class.getSimpleName();

    /**
     * Columns passed to BaseDao; getPictureByUrl queries the same set through its own local copy.
     */
    private static final String[] COLUMNS = new String[]{
            "autoid",
            "name",
            "url",
            "save_path",
            "use_num",
            "add_time",
            "last_time"
            };

    public PictureDao(Context context) {
        super(context);
        this.tableName = "picture";
        this.columns = COLUMNS;
    }

    @Override
    public final Object mapCursor(Cursor c) {
        return readPicture(c);
    }


    /**
     * use_num is in the column list but is not copied into the DTO; any exception while reading
     * gives null.
     */
    private static PictureTableDto readPicture(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        PictureTableDto picture = null;
        try {
            if (cursor != null) {
                picture = new PictureTableDto();
                picture.setId(cursor.getInt(cursor.getColumnIndexOrThrow("autoid")));
                picture.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                picture.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                picture.setSavePath(cursor.getString(cursor.getColumnIndexOrThrow("save_path")));
                picture.setAddTime(cursor.getString(cursor.getColumnIndexOrThrow("add_time")));
                picture.setLastTime(cursor.getString(cursor.getColumnIndexOrThrow("last_time")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            picture = null;
        }
        return picture;
    }

    /**
     * 根据图片地址获取图片对象
     *
     * @param url String 图片地址
     * @return PictureTableDto 图片表对象
     */
    public final PictureTableDto getPictureByUrl(String url) {
        // Starts as an empty DTO, so a URL with no match returns an empty PictureTableDto, not
        // null.
        PictureTableDto result = null;
        result = new PictureTableDto();
        Cursor cursor = null;
        String[] columns = new String[]{
                "autoid",
                "name",
                "url",
                "save_path",
                "use_num",
                "add_time",
                "last_time"
        };
        // The URL is passed as a bound argument, so no quote handling is needed here, unlike
        // savePicture.
        String selection = "url=?";
        String[] selectionArgs = new String[] {url};
        try {
            cursor = dbHelper.queryCursor("picture", columns, selection, selectionArgs);
            if (null != cursor) {
                // If several rows share the URL, the last one read wins; if readPicture fails on a
                // row, the result becomes null.
                while (!cursor.isAfterLast()) {
                    result = readPicture(cursor);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            dbHelper.close();
        }
        return result;
    }


    /**
     * 保存一条图片信息
     *
     * @param dto PictureTableDto 带保存的图片对象
     * @return boolean 是否保存成功
     */
    public final boolean savePicture(PictureTableDto dto) {
        boolean result = false;
        try {
            // quotes are doubled so the values cannot end the SQL literals
            String name = "'" + String.valueOf(dto.getName()).replace("'", "''") + "', ";
            // String.valueOf turns a null field into the text null, so a null value is stored as
            // that word, not as SQL NULL; a name such as it's is written as 'it''s'.
            String url = "'" + String.valueOf(dto.getUrl()).replace("'", "''") + "', ";
            String savePath = "'" + String.valueOf(dto.getSavePath()).replace("'", "''") + "'";
            // Only name, url and save_path are set, so autoid, use_num and both time columns are
            // left to the table's own defaults.
            String sql = "insert into picture (name, url, save_path)"
                    + " values( " + name
                    + url
                    + savePath
                    + ")";
            // The boolean comes from execSql; an exception while building or running the statement
            // also yields false.
            result = dbHelper.execSql(sql);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
