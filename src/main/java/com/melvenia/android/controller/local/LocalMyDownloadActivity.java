/*
 * Shows the download page for one opus. createView reads the opus fields from the Intent, lets a
 * HistoryOpusInfoTableDto extra override them, and builds a LocalDownloadView with the
 * DownloadManager instance; afterCreate then fires action 1376257 with channelId and opusId.
 * Lifecycle callbacks send actions 1245185, 4194306 and 1179652, and initViews registers the
 * page's actions, several behind the login proxy. The busy, pendingRefresh, refreshing and
 * currentTab fields are shared with those actions, notably LocalDownloadQueryAction, and with the
 * ResultListener callbacks here.
 */
package com.melvenia.android.controller.local;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.request.OpusRequestHandler;
import com.melvenia.android.view.LoadingDialog;
import com.melvenia.android.view.LocalDownloadView;
import com.melvenia.api.ComicConstants;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.app.LoginActionProxyFactory;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.app.view.ScrollViewPullRefresh;
import com.melvenia.business.download.IgnoreListener;
import com.melvenia.business.download.ResultListener;
import com.melvenia.business.purchase.ContentPlayController;
import com.melvenia.log.ViewActionParam;
import com.melvenia.service.download.DownloadController;
import com.melvenia.service.download.DownloadManager;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

/**
 * @ClassName: LocalMyDownloadActivity
 * @Description: 本地的下载界面
 */
public class LocalMyDownloadActivity extends BaseActivity implements
		IgnoreListener, ResultListener, ActionCallBack {
	/**
	 * Opus fields filled in createView. isRecommend, viewMode, pluginType and opusWapUrl are set
	 * only when a history record is passed, and stay null otherwise.
	 */
	String channelId;
	String opusId;
	String opusName;
	String opusUrl;
	String opusWapUrl;
	String isRecommend;
	String viewMode;
	String pluginType;
	String tibetChannelId;
	/** 确认框 */
	ConfirmDialog confirmDialog;
	/**
	 * Built in createView; onDestroy clears its adapter.
	 */
	private LocalDownloadView downloadView;

	/**
	 * The DownloadManager instance for this context, handed to the view.
	 */
	DownloadController downloadService;
	/**
	 * Built in createView and cancelled in onDestroy.
	 */
	LoadingDialog downloadHelper;
	/** 是否忙碌 */
	Boolean busy = false;
	/** 是否需要刷新 */
	Boolean pendingRefresh = false;
	/** 上下文 */
	Context context = this;
	boolean firstLoad = true;
	/** 当前tab页 **/
	public int currentTab = 0;
	/**
	 * Set to false by LocalDownloadQueryAction after a code-0 result.
	 */
	public boolean refreshing = false;
	/**
	 * The history record from the Intent; when it is non-null, createView takes the opus fields
	 * from it instead of from the plain extras.
	 */
	private HistoryOpusInfoTableDto historyDto = null;
	/**
	 * Created while the activity object is constructed.
	 */
	Handler uiHandler = new DownloadMessageHandler(this);

	/** 以在线方式播放历史记录中的作品 */
	static void playOnline(LocalMyDownloadActivity activity,
			HistoryOpusInfoTableDto dto) {
		// Copies the history record into a new CartoonItem and CartoonCatalogueItem with sumCount
		// 0, then asks ContentPlayController to play them ONLINE, passing null as the fourth
		// argument.
		ContentPlayController player = new ContentPlayController(activity.context);
		CartoonItem cartoonItem = new CartoonItem();
		cartoonItem.channelId = Integer.valueOf(dto.channelId);
		cartoonItem.opusId = dto.opusId;
		cartoonItem.opusName = dto.opusName;
		cartoonItem.opusUrl = dto.opusUrl;
		cartoonItem.opusWapUrl = dto.opusWapUrl;
		cartoonItem.lastContentName = dto.lastContentName;
		cartoonItem.sumCount = 0;
		CartoonCatalogueItem catalogueItem = new CartoonCatalogueItem();
		catalogueItem.contentId = dto.contentId;
		catalogueItem.contentName = dto.contentName;
		catalogueItem.nextContentId = dto.nextContentId;
		catalogueItem.current = dto.current;
		catalogueItem.quality = dto.quality;
		catalogueItem.pluginType = dto.pluginType;
		player.play(cartoonItem, catalogueItem, NetworkState.ONLINE, null, activity);
	}

	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		// Sets the static ScrollViewPullRefresh.isRefresh flag before the first action is sent.
		ScrollViewPullRefresh.isRefresh = true;
		// channelId and opusId are the values createView filled in, so createView must have run
		// first.
		viewAction(1376257, new String[] {
				channelId, opusId });
	}

	@Override
	protected final BaseView createView() {
		// The plain Intent extras are read first; when a history record is present its fields then
		// overwrite them, so the record always wins.
		historyDto = getIntent().getParcelableExtra("historyOpusInfoTableDto");
		channelId = getIntent().getStringExtra("channelId");
		opusId = getIntent().getStringExtra("opusId");
		opusName = getIntent().getStringExtra("opusName");
		opusUrl = getIntent().getStringExtra("opusUrl");
		tibetChannelId = getIntent().getStringExtra("tibetChannelId");
		// A global static, set from the Intent value even when a history record is present.
		ComicConstants.pendingPath = tibetChannelId;
		if (historyDto != null) {
			// String.valueOf turns the record's fields into strings, and the record also fills the
			// four fields that the Intent path leaves null.
			channelId = String.valueOf(historyDto.channelId);
			opusId = historyDto.opusId;
			opusName = historyDto.opusName;
			opusUrl = historyDto.opusUrl;
			isRecommend = String.valueOf(historyDto.isRecommend);
			viewMode = String.valueOf(historyDto.viewMode);
			pluginType = String.valueOf(historyDto.pluginType);
			opusWapUrl = historyDto.opusWapUrl;
		}
		downloadHelper = new LoadingDialog(this, (byte) 0);
		downloadService = DownloadManager.getInstance(this);
		downloadView = new LocalDownloadView(this, channelId, opusId, opusName,
				opusUrl, opusWapUrl, "", downloadService, this, historyDto,
				tibetChannelId);
		return downloadView.setCallBack(this);
	}

	@Override
	protected final ActionRequester createRequestManager() {
		return new OpusRequestHandler(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// busy is cleared every time the page returns to the foreground.
		busy = false;
		// The same action id, 1245185, is sent in onResume and onPause; its integer parameter
		// tells them apart (1179650 on resume, 1179651 on pause).
		viewAction(1245185, 1179650);

		viewAction(4194306, null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		viewAction(1245185, 1179651);
	}

	@Override
	protected void onDestroy() {
		// Sent before the adapter is cleared, the dialog is cancelled and super.onDestroy runs,
		// while the view and the registered actions are still in place.
		viewAction(1179652, null);
		if (downloadView != null && downloadView.adapter != null) {
			downloadView.adapter.clearDatas();
			downloadView.adapter.clearAdapter();
		}
		if (downloadHelper != null) {
			downloadHelper.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected final void initViews() {
		// Plain registrations run directly; those wrapped by LoginActionProxyFactory go through
		// the login proxy before the inner action.
		registerAction(new BatchParamAction(this));
		registerAction(new NoopIntAction(this));
		registerAction(new DeleteAction2(this)); // 删除
		registerAction(new IntegerResultAction(this));
		registerAction(new EmptyResultAction(this));
		registerAction(new OpusDetailJumpAction(this)); // 跳转漫画详情界面
		registerAction(LoginActionProxyFactory.createLoginAction(this, this,
				new LocalDownloadQueryAction(this)));
		registerAction(new LocalStringArrayAction(this));
		registerAction(LoginActionProxyFactory.createLoginAction(this, this,
				new FlowerSubmitAction(this))); // 鲜花提交
		registerAction(LoginActionProxyFactory.createLoginAction(this, this,
				new EggSubmitAction(this))); // 鸡蛋提交
		registerAction(new PlayDownloadAction(this));
		registerAction(LoginActionProxyFactory.createLoginAction(this, this,
				new LocalRefreshAction(this)));
		registerAction(new GenericBatchAction(this));
		registerAction(LoginActionProxyFactory.createLoginAction(this, this,
				new LocalStringArrayResponseAction(this)));
		registerAction(new LocalTwoStringsAction(this));
		registerAction(LoginActionProxyFactory.createLoginAction(this, this,
				new ColoredComicJumpAction(this)));
		// 主题跳转
		registerAction(LoginActionProxyFactory.createLoginAction(this, this,
				new ThemeJumpAction(this)));
	}

	public final void refreshList(boolean filter) {
		// A new Handler is bound to the calling thread's Looper, so the caller must have one.
		// SelectionUpdateTask then runs later on that thread, not inside this call.
		Handler handl = new Handler();
		handl.post(new SelectionUpdateTask(this, filter));
	}

	@Override
	public final void onSuccess() {
		// Success and failure from the ResultListener both just clear busy.
		busy = false;
	}

	@Override
	public final void onFailure() {
		busy = false;
	}

	@Override
	public final void onIgnored() {
		// An ignored result re-enters action 10000, LocalDownloadQueryAction behind the login
		// proxy, whose action ignores this parameter and reports code 0.
		viewAction(10000,
				ViewActionParam.getInstance(null, false));
	}
}
