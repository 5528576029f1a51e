/*
 * Runs the download queue: a static CopyOnWriteArrayList of tasks fed by static methods, plus a
 * worker HandlerThread whose handler receives status codes and commands as messages. At most one
 * FileDownloadTask runs at a time, tracked by currentDownload and currentTask. When it ends, fails
 * or is removed, startNext starts the first task still waiting at status 1. A task must pass the
 * download filters before it starts; if one rejects it, the task goes to the UI handler. Progress
 * is stored on the queued dto and forwarded to the registered listener.
 */
package com.melvenia.service.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.android.model.service.CommandQueueDb;
import com.melvenia.api.TibetUrls;
import com.melvenia.business.purchase.ContentPlayController;
import com.melvenia.business.purchase.OrderCallback;
import com.melvenia.business.purchase.OrderInfoTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpHost;

/**
 * 文件下载引擎。
 * 
 */
public class DownloadService extends Service implements OrderCallback, DownloadProgressListener, DownloadCompleteListener {
	/**
	 * Receives every progress and segment report; DownloadManager sets it.
	 */
	private static DownloadProgressListener downloadListener;

	static DownloadCompleteListener statusListener = null;

	private HandlerThread workerThread = null;

	// 各任务列表
	static CopyOnWriteArrayList<DownloadingListTableDto> downloadingList = new CopyOnWriteArrayList<DownloadingListTableDto>();

	// 是否启动过该服务
	private static boolean serviceRunning = false;

	// 后台处理线程的Handler
	private static Handler serviceHandler = null;

	// 通知的Hander
	private static Handler uiHandler = new Handler();

	ContentPlayController notifier;

	// 业务处理对象
	private Handler workerHandler = null;

	/**
	 * The task being downloaded, or null; compared with equals when tasks are stopped or removed.
	 */
	DownloadingListTableDto currentDownload = null;

	FileDownloadTask currentTask = null;

	private static HttpHost proxyHost = null;

	private ArrayList<DownloadFilter> validators = new ArrayList<DownloadFilter>();

	// 停止当前下载
	void stopCurrent() {
		// Clears the current pair without starting another task.
		if (currentTask != null) {
			currentTask.cancel();
			currentTask = null;
		}
		currentDownload = null;
	}

	// 先将指定任务的状态置为3，再逐个置为0并移出队列
	void removeByIds(ArrayList<String> ids) {
		// All targets are set to 3 first, so that when removing the current task calls startNext,
		// none of the other targets is still at status 1 to be started.
		for (String id : ids) {
			DownloadingListTableDto dto = findById(id);
			if (dto != null) {
				dto.status = 3;
			}
		}
		for (String id : ids) {
			DownloadingListTableDto dto = findById(id);
			if (dto != null) {
				dto.status = 0;
				removeTask(dto);
			}
		}
	}

	// 更新任务状态，若为当前任务则停止并尝试下一个
	void stopTask(DownloadingListTableDto dto) {
		// Reports the task's own status to the listener before any cancellation.
		updateStatus(dto, dto.status, true);
		if (dto.equals(currentDownload)) {
			if (currentTask != null) {
				currentTask.cancel();
				currentTask = null;
			}
			currentDownload = null;
			startNext();
		}
	}

	// 更新任务状态，没有当前任务时直接开始该任务
	void resumeTask(DownloadingListTableDto dto) {
		updateStatus(dto, dto.status, true);
		// While another download is in progress, only the status is reported.
		if (currentDownload == null) {
			startDownload(dto);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// 初始化限制下载检测器
		validators.add(new DownloadUrlChecker());

		serviceRunning = true;

		// All queue work that arrives as messages runs on this thread's looper.
		workerThread = new HandlerThread("downloadHandler");
		workerThread.start();

		// 创建业务处理对象
		workerHandler = new DownloadServiceHandler(this, workerThread.getLooper());

		// Publishing the handler lets the static methods reach the worker; until onCreate runs,
		// they enqueue without sending messages.
		serviceHandler = workerHandler;
	}

	@Override
	public void onDestroy() {
		if (currentDownload != null) {
			if (currentTask != null) {
				currentTask.cancel();
				currentTask = null;
			}

			currentDownload = null;
		}

		// The static list is emptied, so queued tasks must be enqueued again after a restart.
		workerThread.quit();
		workerThread = null;
		workerHandler = null;

		downloadingList.clear();

		super.onDestroy();
	}

	void removeTask(DownloadingListTableDto dto) {
		// Reports the status before the task leaves the list, so findById in onSegmentUpdate can
		// still find it.
		updateStatus(dto, dto.status, true);

		downloadingList.remove(dto);

		if (dto.equals(currentDownload)) {
			// 停止当前任务时，停止鉴权过程
			if (notifier != null) {
				OrderInfoTask.disableDialog();
			}

			// 停止下载
			if (currentTask != null) {
				currentTask.cancel();
				currentTask = null;
			}

			currentDownload = null;

			// 尝试取下一个任务
			startNext();
		}
	}

	final void startNext() {
		DownloadingListTableDto dto = null;

		// Scans in insertion order, so the earliest waiting task goes first; with none waiting,
		// dto ends as null and nothing starts.
		for (Iterator<DownloadingListTableDto> it = downloadingList.iterator(); it.hasNext();) {
			dto = it.next();

			// 恢复下载
			if (dto.status == 1) {
				break;
			}

			dto = null;
		}

		startDownload(dto);
	}

	final void startDownload(DownloadingListTableDto download) {
		if (download == null)
			return;

		// Status 2 is set and reported before the filters run.
		updateStatus(download, 2, true);
		currentDownload = download;

		// 启动过滤器
		boolean accept = true;
		// The first filter that rejects stops the loop; an empty filter list accepts.
		for (DownloadFilter validator : validators) {
			if (validator.accept(download)) {
				accept = true;
			} else {
				accept = false;
			}
			if (!accept)
				break;
		}

		// 全部过滤器通过则直接启动，否则交由界面线程处理
		if (accept) {
			startTask(download);
		} else {
			// A rejected task stays current and is passed to the UI thread.
			uiHandler.post(new StartDownloadTask(this, download));
		}
	}

	private void startTask(DownloadingListTableDto dto) {
		// Set here as well because onAuthorized reaches this method without going through
		// startDownload.
		dto.status = 2;
		// 取消正在进行的下载
		if (currentTask != null) {
			currentTask.cancel();
			currentTask = null;
		}

		boolean isExist = dto.checkIsOld();
		// Hands the saved segment map from dto.downThreads and the stored length to the new task;
		// this service receives its progress and errors.
		currentTask = new FileDownloadTask(dto.contentAutoId, dto.realDownloadUrl, dto.savePath, isExist).setListener(this)
				.setFileSize(dto.contentLength).setProxy(proxyHost).setProgressMap(dto.downThreads).setErrorListener(this);
		currentTask.start();
	}

	/**
	 * 设置下载监听器，通知下载过程中的状态
	 * 
	 * @param listener
	 *            下载监听器
	 */
	public static void setDownloadListener(DownloadProgressListener listener) {
		downloadListener = listener;
	}

	@Override
	public final void onProgress(String id, int status) {
		if (downloadListener != null) {
			downloadListener.onProgress(id, status);
		}
	}

	@Override
	public final void onSegmentUpdate(String id, int status, long length, long available, HashMap<Integer, Long> downThreads,
			boolean force) {
		// Keeps the latest segment map on the dto, so a later startTask passes it to the new file
		// task.
		DownloadingListTableDto dto = findById(id);
		if (dto != null && downThreads != null) {
			dto.downThreads = downThreads;
		}
		if (downloadListener != null) {
			downloadListener.onSegmentUpdate(id, status, length, available, downThreads, force);
		}

		// Statuses 4, 5 and 6 end the current download; only 5 logs completion and removes the
		// task, so tasks ending with 4 or 6 stay in the list.
		if (status == 5 || status == 4 || status == 6) {
			// 下载完成
			if (status == 5 && dto != null) {
				// 写下载完成记录
				String contentID = TibetUrls.downloadTaskString(dto.opusId, dto.contentId, 5, dto.savePath, dto.quality, "");
				// Completion is written with command code 5 and a string built from the task's
				// opus, content, path and quality.
				CommandQueueDb dbHelper = new CommandQueueDb(this);
				dbHelper.addCommand(5, contentID);
				downloadingList.remove(dto);
			}
			if (currentTask != null) {
				currentTask.cancel();
				currentTask = null;
			}
			currentDownload = null;

			// Also runs when these statuses come from updateStatus, because that method reports
			// through here.
			startNext();
		}
	}

	/**
	 * Writes the status to the dto (6 becomes 4) but reports the original code, with length and
	 * available set to -1 and no segment map.
	 */
	void updateStatus(DownloadingListTableDto dto, int status, boolean force) {
		// 状态6按下载出错(4)保存
		if (6 == status) {
			dto.status = 4;
		} else {
			dto.status = status;
		}
		onSegmentUpdate(dto.contentAutoId, status, -1, -1, null, force);
	}

	/**
	 * 根据下载ID查找一下载任务
	 * 
	 * @param id
	 *            下载ID
	 * @return 下载任务
	 */
	private static DownloadingListTableDto findById(String id) {
		DownloadingListTableDto dto = null;
		// Returns the first dto with the id; enqueue keeps ids unique.
		for (Iterator<DownloadingListTableDto> it = downloadingList.iterator(); it.hasNext();) {
			dto = it.next();
			if (dto.contentAutoId.equals(id))
				return dto;
		}

		return null;
	}

	/**
	 * 添加新的任务
	 * 
	 * @param dto
	 *            下载任务
	 */
	public static boolean addDownload(DownloadingListTableDto dto) {
		return enqueue(dto);
	}

	/**
	 * Duplicates are detected by contentAutoId; a repeat returns false and leaves the existing
	 * entry unchanged.
	 */
	public static boolean enqueue(DownloadingListTableDto dto) {
		// 仅在判定该任务不存在时进行
		if (dto == null) {
			return false;
		}

		boolean newContent = true;
		for (Iterator<DownloadingListTableDto> it = downloadingList.iterator(); it.hasNext(); ) {
			if (it.next().contentAutoId.equals(dto.contentAutoId)) {
				newContent = false;
				break;
			}
		}

		if (newContent) {
			downloadingList.add(dto);
			String id = dto.contentAutoId;
			int status = dto.status;
			// 根据下载ID查找一下载任务
			DownloadingListTableDto download_dto = findById(id);

			// The message code is the task's status and the object is the dto, so the worker
			// handles it like a status change.
			if (download_dto != null) {
				download_dto.status = status;
				// Without a service handler the task is only listed; nothing starts until a
				// message or startNext reaches it.
				if (serviceHandler != null) {
					Message msg = serviceHandler.obtainMessage();
					msg.what = download_dto.status;
					msg.obj = download_dto;
					serviceHandler.sendMessage(msg);
				}
			}

			return true;
		}

		return false;
	}

	/**
	 * 设置当前列表项状态
	 * 
	 * @param contentAutoId
	 *            列表中指定的ID
	 * @param status
	 *            状态
	 */
	public static void setStatusById(String contentAutoId, int status) {

		// Unknown ids are ignored.
		DownloadingListTableDto dto = findById(contentAutoId);
		if (dto != null) {
			dto.status = status;
			if (serviceHandler != null) {
				Message msg = serviceHandler.obtainMessage();
				msg.what = dto.status;
				msg.obj = dto;
				serviceHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * 更改当前的下载状态
	 * 
	 * @param status
	 *            下载状态
	 */
	public static void sendCommand(int status) {
		// Commands carry no object; DownloadManager sends -101 and 11 this way.
		if (serviceHandler != null) {
			Message msg = serviceHandler.obtainMessage();
			msg.what = status;
			msg.obj = null;
			serviceHandler.sendMessage(msg);
		}
	}

	/**
	 * 将一组下载任务ID发送给后台处理
	 * 
	 * @param command
	 *            下载任务ID列表
	 */
	public static void sendCommandList(ArrayList<String> command) {
		if (serviceHandler != null) {
			Message msg = serviceHandler.obtainMessage();
			// Code -100 carries the list of ids; SyncTasksTask sends it even when the list is
			// empty.
			msg.what = -100;
			msg.obj = command;
			serviceHandler.sendMessage(msg);
		}
	}

	/**
	 * 设置HTTP代理
	 * 
	 * @param proxy
	 *            HTTP代理
	 */
	public static void setProxy(HttpHost proxy) {
		// Each new FileDownloadTask reads this, so a change affects only tasks started later.
		proxyHost = proxy;
	}

	/**
	 * 指定ID的任务是否在下载队列中
	 * 
	 * @param id
	 *            下载ID
	 * @return 是否在队列中
	 */
	public static Boolean isQueued(String id) {
		for (int i = 0; i < downloadingList.size(); i++) {
			if (downloadingList.get(i).contentAutoId.equals(id)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onAuthorized(int channelId, String optId, String chapId, String contentName, AuthResult result) {
		// Matches the first task with this opus id and content id; the channel and name are taken
		// from the order result.
		DownloadingListTableDto dto = null;
		// 根据作品ID和内容ID找到当前下载的内容
		for (Iterator<DownloadingListTableDto> it = downloadingList.iterator(); it.hasNext();) {
			dto = it.next();
			if (dto.opusId.equals(optId) && dto.contentId.equals(chapId)) {
				break;
			}

			dto = null;
		}

		if (dto != null) {
			if (downloadListener != null) {
				// Status 7 lets the manager update its listeners without touching the database.
				downloadListener.onSegmentUpdate(dto.contentAutoId, 7, -1, -1, null, true);
			}

			dto.channelId = channelId;
			dto.contentName = contentName;
			// 设定实际下载URL
			dto.realDownloadUrl = result.url;
			dto.lastAuthenticationTime = System.currentTimeMillis();
			// 启动当前任务进行下载（在处理线程上，和其它队列操作同一线程）
			final DownloadingListTableDto authorized = dto;
			// startTask is posted to the worker thread so it runs in order with the queue's other
			// operations.
			workerHandler.post(new Runnable() {
				public void run() {
					startTask(authorized);
				}
			});
		}
	}

	public static void setStatusListener(DownloadCompleteListener listener) {
		statusListener = listener;
	}

	@Override
	public final void onComplete(String id, long length, String path) {
		// Completion reaches the UI handler only when a status listener is registered.
		if (statusListener != null) {
			uiHandler.post(new DownloadCompleteTask(this, id, length, path));
		}
	}

	@Override
	public final void onFailure(String id) {
		uiHandler.post(new StopDownloadTask(this, id));
	}

	@Override
	public final void onSuccess() {
		// Sets the current task to 3 and sends 3 to the worker with that task attached.
		if (currentDownload != null) {
			// 更新下载任务的状态。
			Message msg = workerHandler.obtainMessage();
			msg.what = 3;
			msg.obj = currentDownload;
			currentDownload.status = 3;
			workerHandler.sendMessage(msg);
		}
	}

	public static boolean hasActiveTasks() {
		for (DownloadingListTableDto dto : downloadingList) {
			// Status 2 or 1 counts as active.
			if ((dto.status == 2) || (dto.status == 1)) {
				return true;
			}
		}

		return false;
	}

}
