/*
 * Coordinates download requests from the app with the static DownloadService queue and the
 * download database. It is a process-wide singleton holding the application context, and it
 * registers itself as the service's progress and completion listener. On creation it restores
 * saved tasks on a pool thread. Requests update the database, then change queue status or send
 * command codes to the service. Service callbacks are written to the database on the calling
 * thread and relayed to the UI listeners through runnables posted on the constructor's handler.
 */
package com.melvenia.service.download;

import android.content.Context;
import android.os.Handler;

import com.melvenia.android.model.bean.download.DownloadItem;
import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.android.model.contract.DownloadDao;
import com.melvenia.android.model.contract.DownloadTable;
import com.melvenia.android.model.contract.IdTimestampStore;
import com.melvenia.android.model.service.ChannelDataSource;
import com.melvenia.android.model.service.DownloadTableImpl;
import com.melvenia.android.model.service.IdTimestampStoreImpl;
import com.melvenia.api.ChannelCategory;
import com.melvenia.api.StoragePaths;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.util.NetworkType;
import com.brinevik.framwork.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpHost;

/**
 * 下载管理器，用于集成数进度，及未下载完成内容的恢复。
 * 
 */
public final class DownloadManager implements DownloadController, DownloadProgressListener, DownloadCompleteListener {
	private static DownloadManager instance = null;

	Context context = null;
	DownloadStateListener taskListener;
	DownloadCompleteListener progressListener;
	ArrayList<DownloadingListTableDto> savedTasks;
	DownloadDao contentDao = null;
	DownloadTable downloadDao = null;

	private IdTimestampStore threadDao = null;

	Handler handler = null;

	DownloadEventListener completionListener = null;

	/**
	 * Always hands the application context to the constructor, so the singleton keeps no reference
	 * to the caller's own context.
	 */
	public static DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context.getApplicationContext());
		}

		return instance;
	}

	private DownloadManager(Context context) {
		this.context = context;
		contentDao = new ChannelDataSource(context);
		downloadDao = new DownloadTableImpl(context);
		threadDao = new IdTimestampStoreImpl(context);
		// Handler() binds to the constructing thread's Looper, so the first getInstance call must
		// come from a thread that has one; every listener relay is posted there.
		handler = new Handler();

		// From here on the service reports progress and completion to this manager.
		DownloadService.setStatusListener(this);
		DownloadService.setDownloadListener(this);

		// Restoring runs off the constructing thread; enqueued tasks reach the worker only if the
		// service handler already exists.
		ThreadPools.executeDefault(new RestoreTasksRunnable(this));

		// 如果是CMWAP，设置代理
		DownloadService.setProxy((NetworkUtil.getCurrentNetworkType() == NetworkType.CMWAP) ? new HttpHost(
				"10.0.0.172", 80) : null);
	}

	/**
	 * 添加一组下载任务
	 * 
	 * @param items
	 *            下载任务
	 */
	@Override
	public final void addDownloads(ArrayList<DownloadItem> items) {
		// Copied into a typed array because AsyncTask.execute takes DownloadItem varargs.
		Object[] vals = items.toArray();
		DownloadItem[] result = new DownloadItem[vals.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = (DownloadItem) vals[i];
		}
		new AddItemsTask(this).execute(result);
	}

	/**
	 * 添加一个内容到下载队列。
	 * 
	 * @return 0 已添加，1 已下载过，2 出错，4 存储空间不足
	 */
	public final int addTask(int channelID, String opusID, String opusName, String authorName, int star, String opusDesc,
			String opusURL, String contentID, String contentName, int quality, int indexId, int pluginType, int sumCount) {
		// 如果存储空间不足，则提示并终止下载动作。
		if (!isStorageAvailable()) {
			// Exactly 5242880 free bytes still passes isStorageAvailable, which rejects only
			// amounts below that.
			return 4;
		}

		boolean download;
		try {
			// An item already marked done returns 1 without touching the queue.
			download = !contentDao.isDownloadDone(channelID, opusID, contentID);
			if (download) {
				// For the theme channel only, buildDownloadUrl runs when deleteDownload returns
				// false.
				if (channelID == ChannelCategory.THEME.getId() && !contentDao.deleteDownload(channelID, opusID)) {
					contentDao.buildDownloadUrl(channelID, opusID, opusName, authorName, star, opusDesc, opusURL);
				}

				String savePath = contentDao.getDownloadPath(channelID, opusID);

				// The id returned here becomes contentAutoId, the key used by every queue lookup
				// in DownloadService.
				String id = contentDao.buildDownloadQuery(channelID, savePath, opusID, contentID, contentName, "", quality,
						indexId, pluginType);
				downloadDao.insertDownload(id, "", StoragePaths.getContentDir());

				DownloadingListTableDto dto = new DownloadingListTableDto();
				dto.contentAutoId = id;
				dto.contentLength = 0;
				dto.channelId = channelID;
				dto.opusId = opusID;
				dto.opusName = opusName;
				dto.opusUrl = opusURL;
				dto.contentId = contentID;
				dto.contentName = contentName;
				dto.indexId = indexId;
				dto.pluginType = pluginType;
				dto.quality = quality;
				dto.savePath = StoragePaths.getContentDir();
				// Status 1 is the waiting state that DownloadService.startNext picks up.
				dto.status = 1;
				dto.sumCount = sumCount;
				// addDownload ignores a dto whose contentAutoId is already queued.
				DownloadService.addDownload(dto);
			} else {
				return 1;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return 2;
		}

		return 0;
	}

	/**
	 * 判断存储空间是否足够进行下载。
	 */
	public static Boolean isStorageAvailable() {
		// 剩余空间不足5M，则不允许下载。
		if (StoragePaths.getAvailableBytes() < 5242880L)
			return false;

		return true;
	}

	/**
	 * 设置当前的结果监听器。
	 */
	@Override
	public final void setStateListener(DownloadEventListener listener) {
		// Read by AddItemsTask for onStart and by SyncTasksTask for onStop.
		completionListener = listener;
	}

	@Override
	public final void setDownloadListener(DownloadStateListener listener) {
		// Stored as taskListener, which StatusChangedRunnable and UpdateRunnable use.
		taskListener = listener;
	}

	@Override
	public final void setCompleteListener(DownloadCompleteListener listener) {
		// Stored as progressListener, which FileInfoRunnable uses.
		progressListener = listener;
	}

	/**
	 * 将队列中该任务的状态设为0，并交由数据层处理该内容。
	 */
	@Override
	public final void deleteDownload(DownloadingListTableDto dto) {
		// 取消当前的任务。
		if (DownloadService.isQueued(dto.contentAutoId)) {
			// Status 0 goes to the service worker as the message code; a task that is not queued
			// gets only the database call.
			DownloadService.setStatusById(dto.contentAutoId, 0);
		}
		contentDao.pauseDownload(dto.channelId, dto.opusId, dto.contentId);
	}

	// 停止一组下载任务
	@Override
	public final void delete(ArrayList<DownloadingListTableDto> items) {
		// The queue membership checks and database calls for the list run in SyncTasksTask's
		// background step.
		new SyncTasksTask(this, items).execute();
	}

	/**
	 * 将一个任务的状态设为3。
	 * 
	 * @param id
	 *            该下载任务的ID。
	 */
	@Override
	public final void pauseDownload(String id) {
		// The service worker receives the new status as the message code.
		DownloadService.setStatusById(id, 3);
	}

	/**
	 * 将一个任务的状态设为1（等待下载）。
	 * 
	 * @param id
	 *            该下载任务的ID。
	 */
	@Override
	public final void resumeDownload(String id) {
		DownloadService.setStatusById(id, 1);
	}

	/**
	 * Passes 3, the value pauseDownload uses as a status, to the download table, then sends
	 * command -101 to the service worker; if the service handler has not been created, the command
	 * is dropped.
	 */
	public final void stopAll() {
		// 更新数据库中所有下载的状态。
		downloadDao.removeDownloadById(3);

		// 通知后台服务停止所有下载。
		DownloadService.sendCommand(-101);
	}

	/**
	 * Mirrors stopAll with 1 and command 11, and also marks every task restored at startup as
	 * waiting.
	 */
	public final void resumeAll() {
		// 更新数据库中所有下载的状态。
		downloadDao.removeDownloadById(1);

		if (savedTasks != null && savedTasks.size() > 0) {
			for (DownloadingListTableDto dto : savedTasks) {
				dto.status = 1;
			}
		}

		// 通知后台服务恢复所有下载。
		DownloadService.sendCommand(11);
	}

	/**
	 * 将任务保存到数据库中。
	 * 
	 * @param contentAutoId
	 *            该下载任务。
	 */
	@Override
	public final void onComplete(String contentAutoId, long length, String path) {
		// The database is updated on the caller's thread before the UI relay is posted.
		downloadDao.updateTimestamp(contentAutoId, path, length);
		handler.post(new FileInfoRunnable(this, contentAutoId, length, path));
	}

	@Override
	public final void onProgress(String id, int progressType) {
		handler.post(new StatusChangedRunnable(this, id, progressType));
	}

	@Override
	public final void onSegmentUpdate(String contentAutoId, int status, long length, long available,
			HashMap<Integer, Long> downThreads, boolean flag) {
		// Status 6 is stored as 4: for example, status 6 writes 4 to the table while
		// UpdateRunnable still receives 6 as its event.
		final int st = status == 6 ? 4 : status;
		// 删除当前任务。
		if (status == 0) {
			// Status 0 removes the row and status 7 skips every database write; both still reach
			// the posted update.
			downloadDao.removeDownloadByUrl(contentAutoId);
		} else if (status != 7) {
			// 更新进度
			if (available > 0) {
				// Percent comes from bytes: 2,500,000 of 10,000,000 gives 25, and the product is
				// computed in long before the int cast. Calls made with available -1 take the
				// status-only branch.
				downloadDao.updateProgress(contentAutoId, (int) (length * 100 / available), st);
			} else {
				downloadDao.updateStatus(contentAutoId, st);
			}
			// 如果已经知道文件的大小，则更新
			if (available > 0) {
				downloadDao.updateSize(contentAutoId, available);
			}

			if (downThreads != null) {
				// Segment progress is saved the first time, then merged into the stored map on
				// later reports.
				if (threadDao.loadIdLongMap(contentAutoId) == null) {
					threadDao.saveIdLongMap(contentAutoId, downThreads);
				} else {
					threadDao.mergeIdLongMap(contentAutoId, downThreads);
				}
			}
		}

		handler.post(new UpdateRunnable(this, status, contentAutoId, st));
	}

}
