/*
 * Keeps the download bookkeeping in two tables keyed by content_autoid. Each item has one
 * downloadlist row (URL, save path, length, progress, status) and downloadthread rows holding each
 * worker thread's byte position. getAllDownloads joins the unfinished items from content_info with
 * their thread positions. The update methods change one row by content_autoid, and
 * removeDownloadById rewrites the status of every row not at status 5. Each call creates its own
 * DAO from the stored Context.
 */
package com.melvenia.android.model.service;

import android.content.ContentValues;
import android.content.Context;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.android.model.bean.table.DownloadListTableDto;
import com.melvenia.android.model.bean.table.DownloadthreadTableDto;
import com.melvenia.android.model.cache.command.BaseDao;
import com.melvenia.android.model.cache.command.ContentInfoDao;
import com.melvenia.android.model.cache.command.DownloadListDao;
import com.melvenia.android.model.cache.command.DownloadThreadDao;
import com.melvenia.android.model.contract.DownloadTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 数据库下载条表存取入口
 */
public final class DownloadTableImpl implements DownloadTable {
    private String tag = getClass().getSimpleName();
    private Context context = null;

    public DownloadTableImpl(final Context context) {
        this.context = context;
    }

    /**
     * 取得下载条目及其各线程的下载位置
     * */
    @Override
    public final ArrayList<DownloadingListTableDto> getAllDownloads() {
        ContentInfoDao contentInfoTableDao = new ContentInfoDao(context);
        // 取下载入口条
        ArrayList<DownloadingListTableDto> listTableDtos = contentInfoTableDao.getUnfinishedList();
        // 取下载子表
        BaseDao<DownloadthreadTableDto> downloadThreadDao = new DownloadThreadDao(context);

        String whereClause;
        // Each item gets a fresh map from thread id to saved position, so an item with no thread
        // rows ends up with an empty map.
        for (DownloadingListTableDto item : listTableDtos) {
            whereClause = "content_autoid = ?";

            String[] whereArgs = new String[] {
                String.valueOf(item.contentAutoId)
            };

            ArrayList<DownloadthreadTableDto> downloadThreadDtoList = downloadThreadDao.queryList(whereClause, whereArgs);

            item.downThreads = new HashMap<Integer, Long>();
            for (DownloadthreadTableDto itemByThread : downloadThreadDtoList) {
                // A repeated thread id keeps the last position read, since put replaces the
                // earlier value.
                item.downThreads.put(itemByThread.getThreadid(), itemByThread.getPosition());
            }
        }
        return listTableDtos;
    }

    /**
     * 更新下载任务的文件长度
     */
    @Override
    public final void updateSize(final String contentAutoId, final long contentLength) {

        // Null or empty ids and negative lengths are ignored, while a length of 0 is still
        // written.
        if (contentAutoId == null || "".equals(contentAutoId) || contentLength < 0) {
            return;
        }
        DownloadListDao dao = new DownloadListDao(context);
        ContentValues values = new ContentValues();
        values.put("content_length", contentLength);
        String whereClause = "content_autoid = ?";
        String[] whereArgs = new String[] {
            String.valueOf(contentAutoId)
        };
        dao.updateRows(values, whereClause, whereArgs);

    }

    @Override
    public final void updateTimestamp(final String contentAutoId, final String savePath, final long contentLength) {

        // Returns without writing when the id is null or empty, when savePath is null, or when
        // contentLength is negative. Otherwise save_path and content_length are set in one update.
        if (contentAutoId == null || "".equals(contentAutoId) || savePath == null || "".equals("savePath") || contentLength < 0) {
            return;
        }
        DownloadListDao dao = new DownloadListDao(context);
        ContentValues values = new ContentValues();
        values.put("save_path", savePath);
        values.put("content_length", contentLength);
        String whereClause = "content_autoid = ?";
        String[] whereArgs = new String[] {
            String.valueOf(contentAutoId)
        };
        dao.updateRows(values, whereClause, whereArgs);
    }

    /**
     * 根据contentAutoId删除下载任务
     */
    @Override
    public final void removeDownloadByUrl(final String contentAutoId) {
        // Thread position rows are deleted first, then the item's downloadlist row, both matched
        // on content_autoid.
        if (contentAutoId == null || "".equals(contentAutoId)) {
            return;
        }

        if (contentAutoId != null && !"".equals(contentAutoId)) {
            DownloadThreadDao threadDao = new DownloadThreadDao(context);
            String[] whereArgs = new String[] {
                String.valueOf(contentAutoId)
            };
            threadDao.deleteRows("content_autoid = ?", whereArgs);
        }

        String[] whereArgs = new String[] {
            String.valueOf(contentAutoId)
        };
        DownloadListDao listDao = new DownloadListDao(context);
        listDao.deleteRows("content_autoid = ?", whereArgs);

    }

    /**
     * 创造下载表中的下载任务条目
     */
    @Override
    public final void insertDownload(final String contentAutoId, final String downloadUrl, final String savePath) {

        // Returns early when contentAutoId, downloadUrl or savePath is null.
        if (contentAutoId == null || "".equals("contentAutoId") || downloadUrl == null || "".equals("downloadUrl") || 0 < 0 || savePath == null || "".equals("savePath")) {
            return;
        }

        // A new row starts with length 0, progress 0 and status 1; updateSize and updateProgress
        // change those columns.
        DownloadListTableDto downloadlistDto = new DownloadListTableDto();
        downloadlistDto.setContentAutoId(contentAutoId);
        downloadlistDto.setDownloadUrl(downloadUrl);
        downloadlistDto.setContentLength(0);
        downloadlistDto.setProgress(0);
        downloadlistDto.setSavePath(savePath);
        downloadlistDto.setStatus(1);

        DownloadListDao dao = new DownloadListDao(context);
        dao.insertDownload(downloadlistDto);

    }

    /**
     * 更新下载状态
     */
    @Override
    public final void updateStatus(final String contentAutoId, final int status) {

        // Returns early when the id is null or the status is negative.
        if (contentAutoId == null || "".equals("contentAutoId") || status < 0) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("status", status);
        // Status 5 also stamps finish_date with the current local time as yyyy-MM-dd HH:mm:ss;
        // other statuses leave finish_date unchanged.
        if (status == 5) {
            Date nowTime = new Date();
            String sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(nowTime);
            values.put("finish_date", sdf);
        }

        String whereClause = "content_autoid = ?";
        String[] whereArgs = new String[] {
            String.valueOf(contentAutoId)
        };

        DownloadListDao dao = new DownloadListDao(context);
        dao.updateRows(values, whereClause, whereArgs);
    }

    /**
     * 更新下载进度
     */

    @Override
    public final void updateProgress(final String contentAutoId, final int progress, final int status) {

        // A null id, negative progress or negative status leaves the row unchanged; progress and
        // status are written in one update, so they stay in step.
        if (contentAutoId == null || "".equals("contentAutoId") || progress < 0 || status < 0) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("progress", progress);
        values.put("status", status);
        // Reaching status 5 records finish_date in the same way updateStatus does.
        if (status == 5) {
            Date nowTime = new Date();
            String sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(nowTime);
            values.put("finish_date", sdf);
        }
        String whereClause = "content_autoid = ?";
        String[] whereArgs = new String[] {
            String.valueOf(contentAutoId)
        };

        DownloadListDao dao = new DownloadListDao(context);
        dao.updateRows(values, whereClause, whereArgs);

    }

    /**
     * 更新所有状态不为5的下载任务的状态
     */

    @Override
    public final void removeDownloadById(final int status) {

        // Every downloadlist row whose status is not 5 gets the given status. For example, passing
        // 3 turns rows at 1 or 3 into 3 and leaves rows at 5 as they are, while passing 5 marks
        // them all with the current finish_date.
        ContentValues values = new ContentValues();

        values.put("status", status);

        if (status == 5) {
            Date nowTime = new Date();
            String sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(nowTime);
            values.put("finish_date", sdf);
        }

        String whereClause = "status != ?";

        String[] whereArgs = new String[] {
            String.valueOf(5)
        };

        DownloadListDao dao = new DownloadListDao(context);

        dao.updateRows(values, whereClause, whereArgs);

    }

}
