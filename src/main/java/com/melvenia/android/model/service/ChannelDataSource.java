/*
 * Keeps the local record of downloaded channel content in two tables: opus_info for a whole work
 * and content_info for its numbered items. It also manages each item's downloadlist row and its
 * saved file. Every method builds a fresh DAO from the stored Context, so no table handle is
 * shared between calls. Saving methods fill a table DTO and hand it to a DAO, and lookups step
 * through index_id to find neighbouring items. The two removal methods delete rows and files, then
 * queue an action mark through CommandQueueDb as a pending command.
 */
package com.melvenia.android.model.service;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.android.model.bean.table.ContentInfoTableDto;
import com.melvenia.android.model.bean.table.DownloadListTableDto;
import com.melvenia.android.model.bean.table.OpusInfoTableDto;
import com.melvenia.android.model.cache.command.ContentInfoDao;
import com.melvenia.android.model.cache.command.DownloadListDao;
import com.melvenia.android.model.cache.command.OpusInfoDao;
import com.melvenia.android.model.contract.DownloadDao;
import com.melvenia.android.model.dao.DaoMarker;
import com.melvenia.android.model.dao.httpImpl.DownloadedDao;
import com.melvenia.api.StoragePaths;
import com.melvenia.util.ActionMarks;
import com.brinevik.framwork.ActionResult;

import java.io.File;
import java.util.ArrayList;

public final class ChannelDataSource implements DownloadDao {

    /**
     * Android context handed to every DAO and to the CommandQueueDb that the methods create.
     */
    private Context context;

    private DaoMarker downloadedDao;

    private String tag = getClass().getSimpleName();

    /**
     * Read by buildDownloadUrl: while it is empty the thumbnail gets a local save path, otherwise
     * the saved path is blank.
     */
    private String defaultValue = "";

    public ChannelDataSource(Context context) {
        this.context = context;
        downloadedDao = new DownloadedDao(context);
    }

    /**
     * Wraps the downloading items of one opus in an ActionResult built from a BaseBean whose
     * resCode is 0, whatever the list holds.
     */
    @Override
    public final ActionResult<ArrayList<DownloadingListTableDto>> queryDownloadList(final int channelId, final String opusId) {
        ContentInfoDao contentInfoTable = new ContentInfoDao(context);
        ArrayList<DownloadingListTableDto> downLoadList = contentInfoTable.getDownloadingList(channelId, opusId);
        BaseBean baseBean = new BaseBean();
        baseBean.resCode = 0;
        ActionResult<ArrayList<DownloadingListTableDto>> response = ResponseBeanFactory.createResponseBean(baseBean, downLoadList);
        return response;
    }

    /**
     * Writes quality and plugin_type onto the content_info row picked by channel, opus and content
     * id.
     */
    @Override
    public final boolean updateDownloadProgress(final int channelId, final String opusId, final String contentId, final int quality, final int pluginType) {
        ContentInfoDao contentInfoTable = new ContentInfoDao(context);
        ContentValues values = new ContentValues();
        values.put("quality", quality);
        String where = "channel_id=? and opus_id=? and content_id=?";
        values.put("plugin_type", pluginType);
        // The order must match the three placeholders in where: channel id as text, then opus id,
        // then content id.
        String[] dd = new String[] {
        String.valueOf(channelId), opusId, contentId };
        contentInfoTable.updateRows(values, where, dd);
        return false;
    }

    /**
     * Stores one item of an opus as a content_info row and returns the string saveContentInfo
     * gives back, which callers receive as the save path; contentType is stored in the plugin_type
     * column.
     */
    @Override
    public final String buildDownloadQuery(final int channelId, final String opusAutoId, final String opusId, final String contentId, final String contentName, final String downloadUrl,
        final int quality, final int indexId, final int contentType) {
        ContentInfoDao contentInfoTable = new ContentInfoDao(context);
        ContentInfoTableDto contentInfoTableDto = new ContentInfoTableDto();
        contentInfoTableDto.setContentId(contentId);
        contentInfoTableDto.setChannelId(channelId);
        contentInfoTableDto.setOpusAutoId(opusAutoId);
        contentInfoTableDto.setOpusId(opusId);
        contentInfoTableDto.setChannelId(channelId);
        contentInfoTableDto.setContentName(contentName);
        contentInfoTableDto.setDownloadUrl(downloadUrl);
        contentInfoTableDto.setQuality(quality);
        contentInfoTableDto.setIndexId(indexId);
        contentInfoTableDto.setPluginType(contentType);
        contentInfoTableDto.setTibetId("8");
        String savePath = contentInfoTable.saveContentInfo(contentInfoTableDto);
        return savePath;
    }

    /**
     * Stores the opus header (name, author, star, description, thumbnail) as an opus_info row and
     * returns the string saveOpusInfo gives back.
     */
    @Override
    public final String buildDownloadUrl(final int channelId, final String opusId, final String opusName, final String author, final int star, final String description,
        final String thumbnailUrl) {
        OpusInfoDao opusinfoTable = new OpusInfoDao(context);
        OpusInfoTableDto opusInfoTableDto = new OpusInfoTableDto();
        opusInfoTableDto.setChannelId(channelId);
        opusInfoTableDto.setOpusId(opusId);
        opusInfoTableDto.setOpusName(opusName);
        opusInfoTableDto.setAuthor(author);
        opusInfoTableDto.setStar(star);
        opusInfoTableDto.setDescription(description);
        opusInfoTableDto.setThumbnailUrl(thumbnailUrl);
        if ("".equals(defaultValue)) {
            // The local thumbnail path is the visit image directory followed by the file name
            // StoragePaths derives from the thumbnail URL.
            opusInfoTableDto.setThumbnailSavePath(StoragePaths.getVisitImageDir() + StoragePaths.getFileName(thumbnailUrl));
        } else {
            opusInfoTableDto.setThumbnailSavePath("");
        }

        String downinfoDto = opusinfoTable.saveOpusInfo(opusInfoTableDto);

        return downinfoDto;
    }

    /**
     * For length 0 or below, callers get two empty strings without a database lookup; otherwise
     * the array comes from findNextContent.
     */
    @Override
    public final String[] getDownloadSegments(final int quality, final String contentId, final int length) {

        String[] s = {
        "", "" };
        if (length > 0) {
            ContentInfoDao contentInfo = new ContentInfoDao(context);
            s = contentInfo.findNextContent(quality, contentId, length);
        }
        return s;
    }

    /**
     * Looks up the item one index higher, e.g. indexId 3 searches for 4; indexId 0 or below
     * returns "" without touching the database.
     */
    public final String getNextContentId(final int channelId, final String opusId, final int indexId) {
        String contentId = "";
        if (indexId > 0) {
            ContentInfoDao contentInfo = new ContentInfoDao(context);
            contentId = contentInfo.findContentId(channelId, opusId, indexId + 1);
        }

        return contentId;
    }

    /**
     * Mirror of getNextContentId: indexId 3 searches for 2 and indexId 1 searches for 0; values of
     * 0 or below return "".
     */
    public final String getPreviousContentId(final int channelId, final String opusId, final int indexId) {
        String contentId = "";
        if (indexId > 0) {
            ContentInfoDao contentInfo = new ContentInfoDao(context);
            contentId = contentInfo.findContentId(channelId, opusId, indexId - 1);
        }
        return contentId;
    }

    /**
     * 已下载完成的某一集的本地保存路径；没有时返回""
     */
    public final String getContentPath(final int channelId, final String opusId, final int indexId) {
        ContentInfoDao contentInfo = new ContentInfoDao(context);
        String contentId = contentInfo.findContentId(channelId, opusId, indexId);
        // An empty id from findContentId means no item at that index, so the save path lookup is
        // skipped.
        if ("".equals(contentId)) {
            return "";
        }
        String savePath = contentInfo.getContentInfo(channelId, opusId, contentId).getSavePath();
        // A null save path becomes "", so callers need only one emptiness check.
        return savePath == null ? "" : savePath;
    }

    /**
     * Removes one item: its content_info row, the downloadlist row sharing its content_autoid, and
     * its saved file. The command is queued whether or not a row was found.
     */
    @Override
    public final boolean pauseDownload(final int channelId, final String opusId, final String contentId) {

        // 一、删除当前下载任务
        ContentInfoDao contentInfoTable = new ContentInfoDao(context);
        // 首先查出那条记录
        ContentInfoTableDto contentInfoDto = contentInfoTable.getContentInfo(channelId, opusId, contentId);
        // A missing row or an empty auto id skips all deletions but still falls through to queue
        // the command.
        if (contentInfoDto != null && !"".equals(contentInfoDto.getContentAutoId())) {
            // 删除当前下载列表
            String whereClause = "content_autoid=?";
            String[] tt = new String[] {
                String.valueOf(contentInfoDto.getContentAutoId())
            };
            contentInfoTable.deleteRows(whereClause, tt);
            // 删除断点续传记录
            DownloadListDao downloadListDao = new DownloadListDao(context);
            // Uses the same clause and argument as the content_info delete, since both tables key
            // the item by content_autoid.
            downloadListDao.deleteRows(whereClause, tt);
            String filePath = contentInfoDto.getSavePath();
            // A save path equal to the Content folder under external storage is left alone, so the
            // folder path itself is not passed to delete.
            if (filePath != null && !"".equals(filePath) && !filePath.equals(Environment.getExternalStorageDirectory().getPath() + File.separator + "CMTSXZ"
                + File.separator + "Content" + File.separator)) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // Concatenating with "" turns the mark into the String that addCommand stores as the
        // command's params.
        String actionMark = "" + ActionMarks.contentDeleted(channelId, opusId, contentId);
        // 二、加入命令队列
        CommandQueueDb commandQueueDb = new CommandQueueDb(context);
        // Queues action code 1 with the mark; the return value is the outcome of inserting the
        // command row.
        return commandQueueDb.addCommand(1, actionMark);
    }

    /**
     * Removes a whole opus: every content_info row, each item's downloadlist row and saved file,
     * and finally the opus_info row.
     */
    @Override
    public final boolean resumeDownload(final int channelId, final String opusId) {

        // 一、删除当前下载任务
        String[] arg = new String[] {
        String.valueOf(channelId), opusId };
        // 首先删除出对应的内容条目
        ContentInfoDao contentInfoTable = new ContentInfoDao(context);
        // The item list is read before the rows are deleted, so the loop below still has each
        // content_autoid for cleaning the downloadlist table.
        ArrayList<ContentInfoTableDto> listDto = contentInfoTable.queryList("channel_id=? and opus_id=?", arg);
        // With no items there is nothing to clear here, and control goes straight to deleting the
        // opus row.
        if (listDto == null || listDto.size() <= 0) {
            // 继续删除作品条目
        } else {
            // 删除当前下载列表
            String whereClause = "channel_id=? and opus_id=?";
            contentInfoTable.deleteRows(whereClause, arg);
            // 删除断点续传记录
            DownloadListDao downloadListDao = new DownloadListDao(context);
            for (ContentInfoTableDto itemCon : listDto) {
                whereClause = "content_autoid=?";
                // The saved file's path is kept in the content's downloadlist row, not in content_info.
                DownloadListTableDto downloadRow = (DownloadListTableDto) downloadListDao.queryFirst(whereClause,
                        new String[] { itemCon.getContentAutoId() });
                String filePath = downloadRow == null ? null : downloadRow.getSavePath();
                if (filePath != null && !"".equals(filePath)) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // The downloadlist row is deleted only after its save path has been read, because
                // the file path comes from that row.
                downloadListDao.deleteRows(whereClause, new String[] { itemCon.getContentAutoId() });
            }
        }

        // 最后删除作品对应条目

        OpusInfoDao opusInfoDao = new OpusInfoDao(context);
        // Only a positive count from deleteRows leads to the queued command with action code 4;
        // otherwise the method returns false.
        int iResult = opusInfoDao.deleteRows("channel_id=? and opus_id=?", arg);
        if (iResult > 0) {
            String actionMark = "" + ActionMarks.opusDeleted(channelId, opusId);
            // 二、加入命令队列
            CommandQueueDb commandQueueDb = new CommandQueueDb(context);
            return commandQueueDb.addCommand(4, actionMark);
        }
        return false;
    }



    /**
     * Returns true when an opus_info row exists for the channel and opus id; the table is only
     * read here.
     */
    @Override
    public final boolean deleteDownload(final int channelId, final String opusId) {
        OpusInfoDao opusInfoTable = new OpusInfoDao(context);
        String whereClause = "channel_id = ? and opus_id = ?";
        String[] params = new String[] {
            String.valueOf(channelId), opusId
        };
        OpusInfoTableDto info = (OpusInfoTableDto) opusInfoTable.queryFirst(whereClause, params);
        if (info != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An empty contentId widens the check to any item of the opus, while a real id must match that
     * exact content_info row.
     */
    @Override
    public final boolean isDownloadDone(final int channelId, final String opusId, final String contentId) {
        ContentInfoDao downLoadTable = new ContentInfoDao(context);
        String whereClause = "";
        String[] params = new String[] {};
        if ("".equals(contentId)) {
            whereClause = "channel_id = ? and opus_id = ?";
            params = new String[] {
                String.valueOf(channelId), opusId
            };
        } else {
            whereClause = "channel_id = ? and opus_id = ? and content_id = ?";
            params = new String[] {
                String.valueOf(channelId), opusId, contentId
            };
        }
        ContentInfoTableDto info = (ContentInfoTableDto) downLoadTable.queryFirst(whereClause, params);
        if (info != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the stored opus's auto id, or "" when no opus_info row matches.
     */
    @Override
    public final String getDownloadPath(final int channelId, final String opusId) {
        OpusInfoDao downLoadTable = new OpusInfoDao(context);
        String whereClause = "channel_id = ? and opus_id = ?";
        String[] params = new String[] {
            String.valueOf(channelId), opusId
        };
        OpusInfoTableDto info = (OpusInfoTableDto) downLoadTable.queryFirst(whereClause, params);
        if (info != null) {
            return info.getOpusAutoId();
        } else {
            return "";
        }
    }
}
