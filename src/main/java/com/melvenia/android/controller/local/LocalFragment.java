/*
 * Screen controller for one category's locally stored history. It registers numbered actions and
 * turns context-menu choices and play requests into viewAction(id, data) calls: 1 load, 2 open an
 * item, 3 delete, 4 detail page, 8 query, 9 download list, and 10000 whenever the user must log in
 * first. A request that needs login is parked in fields (selectedOpus, pendingParams, the
 * pendingDownload group or pendingRefresh), and RefreshCallback replays it after login succeeds.
 * The loading flag blocks repeated opens and is cleared by resume, play results and dialog
 * buttons.
 */
package com.melvenia.android.controller.local;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.table.ContentInfoTableDto;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.cache.command.ContentInfoDao;
import com.melvenia.android.model.service.ChannelDataSource;
import com.melvenia.android.model.request.ContentRequestHandler;
import com.melvenia.android.view.HistoryOpusView;
import com.melvenia.app.LoginActionProxyFactory;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.business.download.IgnoreListener;
import com.melvenia.business.download.PluginPlayRequest;
import com.melvenia.business.download.QBookDataProvider;
import com.melvenia.business.download.ResultListener;
import com.melvenia.business.purchase.ContentPlayController;
import com.melvenia.api.ChannelCategory;
import com.melvenia.common.state.NetworkState;
import com.melvenia.api.enums.PromptType;
import com.melvenia.log.OperatorLogActionFactory;
import com.melvenia.log.ViewActionParam;
import com.melvenia.tibet.code.TibetCategory;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.pluginInterface.ContentEntity;
import com.brinevik.tibet.R;
import com.lansaNia.qbook.bean.ChapterInfo;
import com.lansaNia.qbook.listener.BookService;
import com.lansaNia.qbook.listener.ServiceHolder;

import java.util.ArrayList;

public final class LocalFragment extends AbsFragementBase implements IgnoreListener, ResultListener, BookService {
	/**
	 * Dialog currently shown; the delete and plugin listeners dismiss it through this field, so it
	 * must be assigned before showDialog.
	 */
	ConfirmDialog confirmDialog;
	/**
	 * Item clicked while logged out; RefreshCallback replays it as action 2 after login, but only
	 * when pendingParams is null.
	 */
	HistoryOpusInfoTableDto selectedOpus;
	/**
	 * Detail-page parameters parked while logged out; RefreshCallback replays them as action 4,
	 * and they take precedence over selectedOpus.
	 */
	String[] pendingParams = null;
	/**
	 * Set when an open starts; OpusClickAction and OpenDetailAction return early while it is true,
	 * so every path that ends or abandons an open must reset it.
	 */
	Boolean loading = Boolean.valueOf(false);
	HistoryOpusInfoTableDto currentOpus = null;
	/**
	 * pendingDownload and the three pending strings after it hold an online open from saveProgress
	 * that is waiting for login; RefreshCallback passes them to openOnline.
	 */
	boolean pendingDownload = false;
	String pendingOpusId = "";
	String pendingOpusName = "";
	String pendingContentId = "";
	
	private QBookDataProvider bizHelper;
	
	/**
	 * 登录成功后需要继续自动购买时置为 true
	 */
	boolean pendingRefresh = false;
	/**
	 * Category key: it selects the context-menu group, is the load request's parameter, and is
	 * passed to the detail and download screens.
	 */
	String tibetMode = "";
	private Handler handler = new Handler();
	public RefreshCallback refreshCallback = new RefreshCallback(this);

	public LocalFragment() {
	}

	/**
	 * Only this constructor creates bizHelper, which the BookService methods delegate to. It also
	 * points the static ServiceHolder.service at this instance, replacing any earlier one.
	 */
	public LocalFragment(Boolean isTransaction, Context context, String tibetMode) {
		super(isTransaction, context);
		this.tibetMode = tibetMode;
		
		ServiceHolder.service = this;
		bizHelper = new QBookDataProvider();
	}

	@Override
	protected BaseView getBaseView() {
		return new HistoryOpusView(mContext,tibetMode).setCallBack(this);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		super.onBaseCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected ActionRequester getLogicBase() {
		return new ContentRequestHandler(this,mContext);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Clears a loading flag left set by an open that started another screen, then reloads the
		// list with action 1.
		loading = Boolean.valueOf(false);
		this.viewAction(1, null);
	}
	
	/**
	 * Fragment的内容显示出来时调用 可利用该方法监测fragment何时显示
	 */
	@Override
	public void onFragmentSelected() {
		super.onFragmentSelected();
	}

	/**
	 * Handles context-menu picks for this category only. Item id 1 opens the entry, 2 asks to
	 * delete it, 3 opens details, 4 clears loading and 5 opens the download list; items from other
	 * groups return false.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean flag = false;
		// Group index for this tibetMode, from 1 to 8; an unknown mode keeps 1. Example: TIBET_SM
		// gives 3, so only menu items with group id 3 are handled here.
		int index = 1;
		if (tibetMode.equals(TibetCategory.TIBET_FG.toString())) {
			index = 1;
		} else  if (tibetMode.equals(TibetCategory.TIBET_TK.toString())) {
			index = 2;
		} else  if (tibetMode.equals(TibetCategory.TIBET_SM.toString())) {
			index = 3;
		}else  if (tibetMode.equals(TibetCategory.TIBET_XL.toString())) {
			index = 4;
		}else  if (tibetMode.equals(TibetCategory.TIBET_SJ.toString())) {
			index = 5;
		}else  if (tibetMode.equals(TibetCategory.TIBET_MS.toString())) {
			index = 6;
		}else  if (tibetMode.equals(TibetCategory.TIBET_CX.toString())) {
			index = 7;
		}else  if (tibetMode.equals(TibetCategory.TIBET_ZT.toString())) {
			index = 8;
		}
		
		// 判断是否是属于本页卡的item
		if (item.getGroupId() == index) {
			flag = true;
		} else {
			return flag;
		}

		// The opus is re-read from the adapter for the current view mode, not taken from the menu
		// item.
		currentOpus = ((HistoryOpusView) baseView).adapter.getOpus(HistoryOpusView.currentViewMode);
		switch (item.getItemId()) {
		// 打开作品
		case 1:
			this.viewAction(2, this.currentOpus);
			break;
		// 删除
		case 2:
			// Delete parameters are {channelId, opusId}; they wait in the listener until the user
			// confirms.
			String[] params = new String[] { String.valueOf(this.currentOpus.channelId), this.currentOpus.opusId };
			
			String msg = this.mContext.getString(R.string.local_detel_tip_left) + this.currentOpus.opusName + this.mContext.getString(R.string.local_detel_tip_right);
			confirmDialog = new ConfirmDialog(this.mContext, PromptType.CONFIRM, msg, this.mContext.getString(R.string.txt_btn_confirm), new DeleteClickListener(this, params), this.mContext.getString(R.string.txt_btn_cancel), null);
			confirmDialog.showDialog();
			break;
		// 跳转到详情
		case 3:
			// Seven parameters, in the order OpenDetailAction reads them: channelId, opusId,
			// opusName, isRecommend, viewMode, isUpdate, pluginType.
			this.viewAction(4,
					new String[] { 
							String.valueOf(this.currentOpus.channelId), 
							this.currentOpus.opusId,
							this.currentOpus.opusName,
							String.valueOf(this.currentOpus.isRecommend), 
							String.valueOf(this.currentOpus.viewMode), 
							String.valueOf(this.currentOpus.isUpdate),
							String.valueOf(this.currentOpus.pluginType)
							});
			break;
		case 4:
			 
			this.loading = Boolean.valueOf(false);
				
			break;
		// 打开下载列表
		case 5:
			// Eight parameters. OpenDownloadAction uses index 0 to choose the screen and indexes
			// 0, 1, 2 and 6 as extras, so opusUrl at index 6 becomes an empty string when it is
			// null or empty.
			this.viewAction(9, new String[] {
				String.valueOf(this.currentOpus.channelId),
				 this.currentOpus.opusId,
				 this.currentOpus.opusName,
				String.valueOf(this.currentOpus.isRecommend),
				String.valueOf(this.currentOpus.viewMode),
				String.valueOf(this.currentOpus.pluginType),
				this.currentOpus.opusUrl != null && this.currentOpus.opusUrl.length() > 0 ?  this.currentOpus.opusUrl : "",
				this.currentOpus.opusWapUrl,
				} );
			
			break;
		}

		return flag;
	}

	/**
	 * Each action is registered under the id given in its constructor, which the viewAction calls
	 * in this package use. The first four are wrapped by OperatorLogActionFactory.
	 */
	@Override
	protected void setUpViewAction() {
		super.setUpViewAction();

		//加载数据
		this.register(
				OperatorLogActionFactory.createAction(
					new LoadOpusAction(this),
					getClass()));
		//点击item
		this.register(
				OperatorLogActionFactory.createAction(
					new OpusClickAction(this),
					getClass()));
		//删除
		this.register(
				OperatorLogActionFactory.createAction(
					new DeleteAction(this),
					getClass()));
		//跳转到详情
		this.register(
				OperatorLogActionFactory.createAction(
						new OpenDetailAction(this),
						getClass()));
		//登录
		this.register(
				LoginActionProxyFactory.createLoginAction(
					this.mContext,
					this,
					new RefreshCallback(this)
				));
		//查询
		this.register(
				new QueryAction(this));
		this.register(
				new OpenDownloadAction(this));
	}

	@Override
	public void onIgnored() {
		// Requests action 10000 with false, the same request made when a logged-out user must log
		// in.
		this.viewAction(10000, ViewActionParam.getInstance(null, false));
	}

	/**
	 * onSuccess and onFailure both end an open started from this fragment, so either result
	 * re-enables clicks.
	 */
	@Override
	public void onSuccess() {
		loading = Boolean.valueOf(false);
	}

	@Override
	public void onFailure() {
		loading = Boolean.valueOf(false);
	}

	@Override
	public ArrayList<ChapterInfo> filterChapters(String opusId,
			ArrayList<ChapterInfo> catelogues) {
		return bizHelper.filterChapters(opusId, catelogues);
	}

	@Override
	public ActionResult<BaseBean> requestBookInfo(String channelId,
			String opusId, String opusName, String tag) {
		return bizHelper.requestBookInfo(channelId, opusId, opusName, tag);
	}

	@Override
	public boolean saveBookInfo(int currentChannelId, String currentOpusId,
			String currentOpusName, String subscribeChannelId, String subscribeOpusId,
			int sumCount, int saleType, String opusUrl, String opusWapUrl) {
		return bizHelper.saveBookInfo(currentChannelId, currentOpusId, currentOpusName, subscribeChannelId, subscribeOpusId, sumCount, saleType, opusUrl, opusWapUrl);
	}

	@Override
	public void saveProgress(String opusId, String opusName,
			String contentId, boolean isMobileHistory,
			boolean isOnline, boolean forceOnline) {
		// With isMobileHistory set, the content is opened online. A forced online open skips the
		// login check. Otherwise a logged-out user's request is saved in the pending fields and
		// action 10000 is requested, and RefreshCallback calls openOnline after login.
		if (isMobileHistory) {
			if (isOnline) {
				if (forceOnline) {
					openOnline(opusId, opusName, contentId);
				}
				else {
					if (NetworkState.isLoggedIn()) {
						openOnline(opusId, opusName, contentId);
					}
					else {
						pendingDownload = true;
						pendingOpusId = opusId;
						pendingOpusName = opusName;
						pendingContentId = contentId;
						
						this.viewAction(10000, ViewActionParam.getInstance(null, false));
					}
				}
			}
			else {
				if (NetworkState.isLoggedIn()) {
					openOnline(opusId, opusName, contentId);
				}
				else {
					pendingDownload = true;
					pendingOpusId = opusId;
					pendingOpusName = opusName;
					pendingContentId = contentId;
					
					this.viewAction(10000, ViewActionParam.getInstance(null, false));
				}
			}
		}
		else {
			// Otherwise the chapter is read locally: its row is looked up under the QBOOK channel,
			// and if no row is found the entity is passed on unfilled.
			Context context = this.mContext;
			int currentChannelId = ChannelCategory.QBOOK.getId();
			ContentEntity entity = new ContentEntity();
			
			ContentInfoDao contentDao = new ContentInfoDao(context);
			ContentInfoTableDto contentTableDto = contentDao.getContentInfo(currentChannelId, opusId, contentId);
			
			if (contentTableDto != null) {
				entity.setContentType(1);
				entity.setSourceType(1);
				entity.setContentId(contentId);
				entity.setContentName(contentTableDto.getContentName());
				entity.setEpisodeIndex(0);
				
				ChannelDataSource cds = new ChannelDataSource(context);
				String name = cds.getNextContentId(currentChannelId, opusId, contentTableDto.getIndexId());//下一章节 id
				String url = cds.getPreviousContentId(currentChannelId, opusId, contentTableDto.getIndexId());//上一章节 id
				
				// The entity fields are reused as carriers: subtitle holds the next chapter id,
				// playUrl the previous one, flags the index and coverUrl the save path. They are
				// read back in those roles when the request is built.
				entity.setSubtitle(name);
				entity.setPlayUrl(url);
				entity.setFlags(contentTableDto.getIndexId());
				entity.setCoverUrl(contentTableDto.getSavePath());
				entity.setQuality(contentTableDto.getQuality());
			}
			
			// Offline play request on the QBOOK channel; this fragment is passed for both listener
			// parameters.
			new PluginPlayRequest(
					this.mContext,
					NetworkState.hasLoginState(),
					ChannelCategory.QBOOK.getId(),
					opusId,
					opusName,
					"",
					"",
					"",
					0,
					contentId,
					entity.getContentName(),
					entity.getPlayUrl(),
					entity.getSubtitle(),
					"",
					entity.getQuality(),
					ChannelCategory.QBOOK.getId(),
					com.melvenia.api.enums.NetworkState.OFFLINE,
					entity.getFlags(),
					entity.getCoverUrl(),
					this,
					this);
		}
	}
	
	/**
	 * Opens one chapter online using only the known ids: QBOOK channel, empty opus URLs, sumCount
	 * 0 and a catalogue item that carries just the contentId. This fragment receives the play
	 * callbacks.
	 */
	void openOnline(String opusId, String opusName, String contentId) {
		ContentPlayController controller = new ContentPlayController(mContext);
		
		CartoonItem book = new CartoonItem();
		book.channelId = ChannelCategory.QBOOK.getId();
		book.opusId = opusId;
		book.opusName = opusName;
		book.opusUrl = "";
		book.opusWapUrl = "";
		book.sumCount = 0;
		
		CartoonCatalogueItem cat = new CartoonCatalogueItem();
		cat.contentId = contentId;

		controller.play(
				book, 
				cat, 
				com.melvenia.api.enums.NetworkState.ONLINE, 
				null, 
				this);
	}

	@Override
	public void setAutoBuy(boolean isAutoBuy) {
		// pendingRefresh makes RefreshCallback call ListenerHolder.listener.onStateChanged(true)
		// after a successful login; the request itself carries isAutoBuy.
		pendingRefresh = true;
		this.viewAction(10000, ViewActionParam.getInstance(null, isAutoBuy));
	}
}
