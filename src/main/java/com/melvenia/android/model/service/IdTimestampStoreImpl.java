/*
 * Keeps the per-thread byte positions of a download in the downloadthread table, one row per
 * content_autoid and thread id. loadIdLongMap reads them back as a map, and saveIdLongMap inserts
 * a row for each map entry. mergeIdLongMap updates the position on the rows matching the same auto
 * id and thread id.
 */
package com.melvenia.android.model.service;

import android.content.ContentValues;
import android.content.Context;

import com.melvenia.android.model.bean.table.DownloadthreadTableDto;
import com.melvenia.android.model.cache.command.DownloadThreadDao;
import com.melvenia.android.model.contract.IdTimestampStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载断点续传，维护下载断点的信息
 */
public final class IdTimestampStoreImpl implements IdTimestampStore {
    private String tag = getClass().getSimpleName();
    private Context context = null;

    public IdTimestampStoreImpl(Context context) {
        this.context = context;

    }

    /**
     * 根据id读取线程下载的位置
     */
    @Override
    public final HashMap<Integer, Long> loadIdLongMap(final String contentAutoId) {
        // Stays null when no rows match, so callers get null rather than an empty map for an item
        // with no saved positions.
        HashMap<Integer, Long> data = null;
        String where = "content_autoid = ?";
        String[] valuess = new String[] {
            String.valueOf(contentAutoId)
        };
        DownloadThreadDao dao = new DownloadThreadDao(context);
        ArrayList<DownloadthreadTableDto> list = dao.queryList(where, valuess);
        if (list != null && list.size() > 0) {
            data = new HashMap<Integer, Long>();
            // Rows (thread 0, 1024) and (thread 1, 2048) give {0=1024, 1=2048}; a repeated thread
            // id keeps the later row's position.
            for (int i = 0; i < list.size(); i++) {
                data.put(list.get(i).getThreadid(), list.get(i).getPosition());
            }
        }

        return data;
    }

    /**
     * 保存每条线程已经下载的文件长度
     */
    @Override
    public final void saveIdLongMap(final String contentAutoId, final HashMap<Integer, Long> mapList) {

        // Inserts one row per entry. Any exception, including one from a null map, is printed, and
        // the remaining entries are not written.
        try {
            DownloadThreadDao dao = new DownloadThreadDao(context);
            for (Map.Entry<Integer, Long> zm : mapList.entrySet()) {
                DownloadthreadTableDto dto = new DownloadthreadTableDto();
                dto.setContentAutoId(contentAutoId);
                dto.setThreadid(zm.getKey());
                dto.setPosition(zm.getValue());

                dao.insertThread(dto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新每条线程已经下载的文件长度
     */
    @Override
    public final void mergeIdLongMap(final String contentAutoId, final HashMap<Integer, Long> downLength) {

        // Only a null id stops the merge here.
        if (contentAutoId == null || "".equals("contentAutoId")) {
            return;
        }

        try {
            DownloadThreadDao dao = new DownloadThreadDao(context);
            // Each entry updates the row matching both content_autoid and threadid; an exception
            // is printed and skips the remaining entries.
            for (Map.Entry<Integer, Long> zm : downLength.entrySet()) {
                ContentValues values = new ContentValues();
                values.put("position", zm.getValue());
                String where = "content_autoid=? and threadid=?";
                String[] whereArgs = new String[] {
                    contentAutoId + "", zm.getKey().toString()
                };
                dao.updateRows(values, where, whereArgs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
