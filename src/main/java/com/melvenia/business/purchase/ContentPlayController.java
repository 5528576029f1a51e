/*
 * Runs the authorization step before online playback or download of a cartoon work or of one of
 * its episodes. Each entry method sets the operation and gets a stat key and id from PurchaseFlow.
 * loadAndStart then copies the work and episode fields into this object and starts an
 * OrderInfoTask, which reports back here. onAuthResult stores the AuthResult. For downloads it
 * records history and hands off to the OrderCallback. For playback it notifies the callback and,
 * unless the network state is NONE, starts a PluginInstallTask; onInstalled then continues by
 * recording history and starting the DownloadRouter. All state lives in fields, so each new call
 * overwrites the fields of the one before.
 */
package com.melvenia.business.purchase;

import android.content.Context;

import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.service.ChannelDataSource;
import com.melvenia.android.model.service.HistoryModel;
import com.melvenia.android.model.service.PictureSavePathProvider;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.api.enums.OperationType;
import com.melvenia.api.enums.OutputMode;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.business.download.DownloadRouter;
import com.melvenia.business.download.IgnoreListener;
import com.melvenia.business.download.InstalledListener;
import com.melvenia.business.download.PluginInstallTask;
import com.melvenia.business.download.ResultListener;

/**
 * 内容播放和下载控制器，包含情况: 1. 在线播放 2. 直接下载作品 3. 下载分集
 */

public final class ContentPlayController implements InstalledListener, LoadingCallback, PurchaseListener {

	private Context context = null;

	// 栏目id
	private int channelId = 0;
	// 作品id
	private String opusId = "";
	// 作品名称
	private String opusName = "";
	// 作品图片
	private String opusUrl = "";
	// 作品wap地址
	private String opusWapUrl = "";
	// 当前作品最新话节名称
	private String lastContentName = "";
	private int sumCount = 0;

	// 内容id
	private String contentId = "";
	// 内容名称
	private String contentName = "";
	// 下一内容id
	private String nextContentId = "";
	// 当前内容
	private String currentContent = "";

	// 质量
	private int quality = OutputMode.CLEAR.getValue();

	// 当前下标
	private int indexId = 0;

	/**
	 * Holds the NetworkState passed to play. Both download entry points use NONE, which keeps the
	 * play branch of onAuthResult and onInstalled from building a new DownloadRouter.
	 */
	private NetworkState playMode = NetworkState.OFFLINE;
	private boolean ready = false;
	private String playKey = "";

	private int sourceType = -1;

	// 工作模式
	private OperationType operation = OperationType.PLAY;
	// 收费鉴权
	private AuthResult authResult = null;

	// 订购回调
	private OrderCallback callback = null;
	// 下载器
	private DownloadRouter player = null;

	private ResultListener listener = null;

	private IgnoreListener task = null;

	/**
	 * True by default. downloadOpus clears it, and only while it is true does a download
	 * authorization also update the channel download progress and the history progress.
	 */
	private boolean saveOnDownload = true;

	// 新增TibetChannelId
	private String tibetChannelId = "";

	/**
	 * 构造方法
	 */
	public ContentPlayController() {
		super();
	}

	/**
	 * 构造方法
	 */
	public ContentPlayController(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 播放内容
	 */
	public final void play(CartoonItem opus, CartoonCatalogueItem catalogueItem, NetworkState state, OrderCallback callback,
			ResultListener resultListener) {
		// The progress dialog opened here is closed by onLoadingDismiss.
		ProgressDialogHelp.showProgressDialog(CmdmApplication.getInstance().getCurrentActivityContext());
		this.operation = OperationType.PLAY;
		String key = PurchaseFlow.getStatName(opus.channelId, this.operation);
		int st = PurchaseFlow.getStatId(opus.channelId, this.operation);
		this.loadAndStart(opus, catalogueItem, key, st, state, callback, resultListener);
	}

	/**
	 * 下载漫画 直接下载作品
	 */
	public final void downloadOpus(CartoonItem opus, OrderCallback callback) {
		ProgressDialogHelp.showProgressDialog(CmdmApplication.getInstance().getCurrentActivityContext());
		this.saveOnDownload = false;
		this.operation = OperationType.DOWNLOAD;
		NetworkState state = NetworkState.NONE;
		// A whole-work download has no episode, so an empty CartoonCatalogueItem supplies the
		// content id, name, index and quality that loadAndStart copies.
		CartoonCatalogueItem catalogueItem = new CartoonCatalogueItem();
		String key = PurchaseFlow.getStatName(opus.channelId, this.operation);
		int st = PurchaseFlow.getStatId(opus.channelId, this.operation);
		this.loadAndStart(opus, catalogueItem, key, st, state, callback, null);
	}

	/**
	 * 下载漫画 直接下载分集
	 */
	public final void downloadEpisode(CartoonItem opus, CartoonCatalogueItem catalogueItem, OrderCallback callback) {
		// Unlike downloadOpus, this shows no progress dialog and leaves saveOnDownload as it is.
		this.operation = OperationType.DOWNLOAD;
		NetworkState state = NetworkState.NONE;
		String key = PurchaseFlow.getStatName(opus.channelId, this.operation);
		int st = PurchaseFlow.getStatId(opus.channelId, this.operation);
		this.loadAndStart(opus, catalogueItem, key, st, state, callback, null);
	}

	/**
	 * 加载数据启动权限验证
	 */
	private void loadAndStart(CartoonItem opus, CartoonCatalogueItem catalogueItem, String key, int sourceType, NetworkState state,
			OrderCallback callback, ResultListener resultListener) {
		this.ready = true;
		this.playMode = state;
		this.tibetChannelId = opus.tibetChannelId;
		this.channelId = opus.channelId;
		this.opusId = opus.opusId;
		this.opusName = opus.opusName;
		this.opusUrl = opus.opusUrl;
		this.opusWapUrl = opus.opusWapUrl;
		this.lastContentName = opus.lastContentName;
		this.sumCount = opus.sumCount;
		this.contentId = catalogueItem.contentId;
		this.contentName = catalogueItem.contentName;
		this.indexId = catalogueItem.indexId;
		this.nextContentId = catalogueItem.nextContentId;
		this.currentContent = catalogueItem.current;
		this.quality = catalogueItem.quality;
		// playKey and sourceType are the stat name and stat id that PurchaseFlow gives for this
		// channel and operation; they go to OrderInfoTask as its key and source type.
		this.playKey = key;
		this.sourceType = sourceType;
		this.callback = callback;
		this.task = null;
		this.listener = resultListener;
		if (ready) {
			// 开启订购任务，启动订购流程
			new OrderInfoTask(this.playKey, this.channelId, this.opusId, this.contentId, this.quality, this.sourceType, this,
					this.listener, this).execute();
		} else {
			if (this.task != null) {
				this.task.onIgnored();
			}
		}
	}

	/**
	 * Runs once the plugin for authResult.pluginType is installed. It reads authResult, so
	 * onAuthResult must have run first. History is saved with the quality from the catalogue item,
	 * and the router then receives a save path resolved from opusUrl.
	 */
	public final void onInstalled() {
		PurchaseFlow.recordHistory(this.tibetChannelId, this.channelId, this.opusId, this.opusName, this.opusUrl, this.opusWapUrl,
				this.lastContentName, this.contentId, this.contentName, this.nextContentId, this.playMode.getValue(),
				this.authResult.pluginType, this.quality, this.authResult.indexId, this.sumCount);
		// With NONE no new router is made, and download runs only if player is non-null.
		if (this.playMode != NetworkState.NONE) {
			player = new DownloadRouter(this.authResult.pluginType);
		}
		if (player != null) {
			String savePath = new PictureSavePathProvider(CmdmApplication.getInstance().getCurrentActivityContext()).resolve(this.opusUrl);
			player.download(CmdmApplication.getInstance().getCurrentActivityContext(), ready, this.playMode, this.channelId, this.opusId,
					this.opusName, this.contentId, this.contentName, this.currentContent, this.quality, this.opusUrl, savePath,
					this.opusWapUrl, this.sumCount, authResult);
		}
	}

	/**
	 * Receives the authorization from the order flow. Both branches pass the same identifiers and
	 * the same AuthResult to the OrderCallback. The download branch does nothing at all without a
	 * callback, including closing the progress dialog.
	 */
	public final void onAuthResult(AuthResult ar) {
		this.authResult = ar;
		if (this.operation == OperationType.DOWNLOAD) {
			// 记录到下载历史
			if (this.callback != null) {
				// Download history uses the quality from the AuthResult, while the playback path
				// in onInstalled uses the quality from the catalogue item.
				PurchaseFlow.recordHistory(this.tibetChannelId, this.channelId, this.opusId, this.opusName, this.opusUrl, this.opusWapUrl,
						this.lastContentName, this.contentId, this.contentName, this.nextContentId, this.playMode.getValue(),
						this.authResult.pluginType, ar.quality, this.authResult.indexId, this.sumCount);
				if (this.saveOnDownload) {
					new ChannelDataSource(this.context).updateDownloadProgress(this.channelId, this.opusId, this.contentId,
							this.authResult.quality, this.authResult.pluginType);
					new HistoryModel(this.context).updateHistoryProgress(this.opusId, this.contentId, "default_save_path",
							ar.quality, this.opusUrl);
				}
				this.callback.onAuthorized(this.channelId, this.opusId, this.contentId, this.contentName, this.authResult);
				ProgressDialogHelp.dismissProgressDialog();
			}
		} else {
			if (this.callback != null) {
				this.callback.onAuthorized(this.channelId, this.opusId, this.contentId, this.contentName, this.authResult);
			}
			if (this.playMode != NetworkState.NONE) {
				// Playback continues by installing the plugin. This object goes in as a listener,
				// and onInstalled is where the flow resumes after installation.
				player = new DownloadRouter(this.authResult.pluginType);
				if (player != null) {
					// 开启内容下载或在线播放任务
					new PluginInstallTask(this.context, this.authResult.pluginType, this.ready, false, this, null, this.listener, this)
							.execute();
				}
			}
		}
	}

	/**
	 * A cancel from the order flow reaches the OrderCallback as onSuccess, not onFailure.
	 */
	public final void onCancel() {
		if (this.callback != null) {
			this.callback.onSuccess();
		}
	}

	/**
	 * Errors go to the callback when one is set; otherwise the message is only toasted. The type
	 * argument is not used.
	 */
	public final void onError(int type, String message) {
		if (this.callback != null) {
			this.callback.onFailure(message);
		} else {
			ToastUtils.showShort(this.context, message);
		}
	}

	/**
	 * 关闭对话框
	 */
	public final void onLoadingDismiss() {
		ProgressDialogHelp.dismissProgressDialog();
	}
}
