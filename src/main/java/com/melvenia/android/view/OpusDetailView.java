package com.melvenia.android.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvenia.api.ChannelCategory;
import com.melvenia.api.QualityLabels;
import com.melvenia.api.enums.OrderType2;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.api.enums.PromptType;
import com.melvenia.api.enums.ResourceType;
import com.melvenia.api.enums.SelectMode;
import com.melvenia.api.enums.SortOrder;
import com.melvenia.api.util.CatalogueIndexAscComparator;
import com.melvenia.api.util.CatalogueIndexDescComparator;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.android.controller.OpusDetailActivityByOne;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.QuickGroupInfo;
import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.android.model.bean.cartoon.CartoonBaseInfo;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogue;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.cartoon.CartoonClassSecond;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfoWithDirc;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.cartoon.MmsThemeBean;
import com.melvenia.android.model.bean.cartoon.OpusMmsThemeInfo;
import com.melvenia.android.model.bean.purchase.OrderType;
import com.melvenia.android.model.bean.purchase.OrderTypeItem;
import com.melvenia.android.model.bean.table.ContentInfoTableDto;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.cache.command.ContentInfoDao;
import com.melvenia.android.model.contract.HistoryDao;
import com.melvenia.android.model.service.CartoonModelImpl;
import com.melvenia.android.model.service.ChannelDataSource;
import com.melvenia.android.model.service.HistoryModel;
import com.melvenia.android.view.adapter.CartoonCatalogueAdapter;
import com.melvenia.app.iface.IOnScroll;
import com.melvenia.app.iface.IPopupDataCallBack;
import com.melvenia.app.iface.IViewCallBack;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.app.view.GridViewInScrollView;
import com.melvenia.business.download.PluginPlayRequest;
import com.melvenia.business.download.QBookDataProvider;
import com.melvenia.business.download.ResultListener;
import com.melvenia.business.purchase.ContentPlayController;
import com.melvenia.business.purchase.OrderCallback;
import com.melvenia.business.purchase.QualityDialog;
import com.melvenia.log.ViewActionParam;
import com.melvenia.service.ImageCache;
import com.melvenia.service.download.DownloadCompleteListener;
import com.melvenia.service.download.DownloadController;
import com.melvenia.service.download.DownloadEventListener;
import com.melvenia.service.download.DownloadManager;
import com.melvenia.service.download.DownloadStateListener;
import com.melvenia.thread.ThreadPools;
import com.melvenia.tibet.code.TibetCategory;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.imagecache.ImageCallback;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;
import com.lansaNia.qbook.bean.ChapterInfo;
import com.lansaNia.qbook.listener.BookService;
import com.lansaNia.qbook.listener.ServiceHolder;
import com.lansaNia.qbook.listener.ListenerHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * 作品详情页界面
 */
public final class OpusDetailView extends BaseView implements
		IOnScroll, IPopupDataCallBack, IViewCallBack, ResultListener, OrderCallback, DownloadStateListener, DownloadEventListener, DownloadCompleteListener, ImageCallback,
		BookService {
	
	boolean isLoaded = false;
	
	// 阅读 人气 送花 鸡蛋 简略
	private TextView statusText;
	private TextView readingNumberText;
	Button flowerButton;
	Button eggButton;
	TextView opusDescText;
	TextView opusAllText;
	
	// 底部横向菜单 收藏 订阅 分享 评论
	private LinearLayout introLayout;
	private TextView favoriteView;
	private TextView rssView;
	private TextView shareView;
	private TextView commentView;
	
	// 标题
	private TextView detailTitleView;
	
	// 加载动画
	RelativeLayout waitingProgressLayout;
	// 重新加载
	RelativeLayout reloadLayout;
	
	private GridViewInScrollView directoryGridView;
	// 下载操作区(第N~M话及批量下载操作按钮)
	private RelativeLayout downloadOperatorLayout;
	// 下载操作区(第N~M话及批量下载操作按钮)(浮于界面上部)
	private RelativeLayout downloadOperatorLayout2;
	// 目录加载动画
	private RelativeLayout directoryWaitingLayout;
	// 目录重新加载
	RelativeLayout directoryReloadLayout;
	// 多选下载操作区
	private RelativeLayout multiDownloadLayout;
	// 分组选择
	LinearLayout groupContentLayout;
	// 分组的条件
	private TextView groupContentText;

	/**
	 * Base info of the work, replaced by the detail, refresh and order-state cases of response;
	 * refreshFavor, refreshSubscribe, refreshShare, refreshComment and updateOrderButton do
	 * nothing while it is null, but showFlowerCount, showEggCount and the play paths dereference
	 * it directly.
	 */
	public CartoonBaseInfo opusBaseInfo;
	
	Button lookAgainButton;
	// 订购确认框
	ConfirmDialog orderDialog;
	// 更换目录跳页的下拉图片
	ImageView groupImage;
	// 分组选择(浮于界面上部)
	LinearLayout groupContentLayout2;
	// 分组的条件(浮于界面上部)
	private TextView groupContentText2;
	// 更换目录跳页的下拉图片(浮于界面上部)
	ImageView groupImage2;
	// 确定下载按钮
	private Button sureButton;
	// 全选按钮
	private Button allSelectButton;
	// 多选和单选切换
	private ImageView switchButton;
	// 正序倒序切换
	private Button orderButton;
	// 多选和单选切换(浮于界面上部)
	private ImageView switchButton2;
	// 正序倒序切换(浮于界面上部)
	private Button orderButton2;
	// 已选择集数
	TextView selectedInfoText;
	
	ImageView isAllCheckImage;
	// 目录列表
	ArrayList<CartoonCatalogueItem> catalogueItems;
	/** The last catalogue page loaded from the server, restored before a replay. */
	ArrayList<CartoonCatalogueItem> catalogueItemsCopy;
	// 快捷分组
	ArrayList<QuickGroupInfo> quickGroups;
	// 快捷分组辅助类
	GroupPopup helper;
	
	// 彩版漫画
	private TextView mmsView;
	// 主题
	private TextView themeView;
	
	/**
	 * Built fresh by setupDirectoryAdapter over the catalogueItems list and null until a non-empty
	 * catalogue has been shown, which is why every notifyDataSetChanged call in this class checks
	 * it first.
	 */
	public CartoonCatalogueAdapter directoryAdapter;
	
	/**
	 * Quality picker shown when an online video or story entry is opened without a remembered
	 * quality; clear() dismisses it and drops the reference.
	 */
	public QualityDialog qualitySelector;

    /**
     * Whole-work order button; response cases enable or disable it by edit state, and
     * updateOrderButton greys it out once opusBaseInfo reports the work as ordered.
     */
    public Button orderPerOpusButton;
	
	private DirectoryScrollView directoryScrollView;
	private RadioGroup operatorGroup;
	private Button backButton;// 返回
	private LinearLayout opusBgLayout;
	private CustomerImageView detailImageView;// 封面
	private TextView authorText;// 作者名字
	private TextView opusTypeText;// 作品类型
	
	private TextView contentProviderText;

	/**
	 * Total number of catalogue entries reported by the server; together with totalPage it decides
	 * how many 100-entry quick groups setupDirectoryAdapter builds and where the last range ends.
	 */
	public int totalLine = 1;
	private int totalPage = 1;
	/**
	 * 1-based index of the quick group on screen; callBackValue ignores a pick whose index equals
	 * it, so re-selecting the shown group triggers no reload.
	 */
	int currentGroupIndex = 1;
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that built
	 * this view; viewCallBack and callBackValue use it to run UpdateSelectedSizeRunnable later
	 * rather than inline.
	 */
	private Handler postHandler = new Handler();

	/**
	 * Joins the first and last label of a quick group, giving text such as "第1话~第100话".
	 */
	private String rangeSeparator = "~";

	/**
	 * Current catalogue order. The order buttons show the label of the other direction: ASC calls
	 * showDescOrder and DESC calls showAscOrder, in findViews and in each loader that sorts the
	 * list.
	 */
	SortOrder sortOrder = SortOrder.DESC;
	GroupPopup groupPopupPlaceholderUnused;
	/**
	 * SINGLE shows the operator radio group for watching, MULTI shows the multi-download bar and
	 * check boxes; switchSelectMode applies whichever value is set, so callers change this first.
	 */
	SelectMode downloadMode = SelectMode.SINGLE;
	
	/**
	 * Last history record delivered to the -1179657 case; null when no record came back.
	 */
	HistoryOpusInfoTableDto historyInfo = null;

	/**
	 * Entry behind the look-again button and the one played for group-select clicks; it starts
	 * empty, and isRecentlyView is set here only when the history points to content not found in
	 * the loaded page.
	 */
	CartoonCatalogueItem recentItem = new CartoonCatalogueItem();
	
	/**
	 * Guards against overlapping play requests: onCatalogueItemClick returns early while it is
	 * true, and it is cleared by onSuccess, both onFailure overloads, the -1179665 and -1179651
	 * cases and the can-not-view branches.
	 */
	boolean isBusy = false;
	
	boolean isFirstLoad = true;
	
	boolean isOrderBy = false;
	
	ArrayList<CartoonCatalogueItem> pendingItems = null;
	
	/**
	 * PurchasePromptHandler built around this view; onStart posts RefreshCatalogueRunnable to it
	 * on each start.
	 */
	Handler delayHandler = new PurchasePromptHandler(this);
	
	OpusDetailActivityByOne activity;
	private DownloadController downloadManager;
	
	/**
	 * Copied from opusBaseInfo.viewType when the detail loads and -1 before that. A value of 0
	 * hides the look-again button and makes entry clicks show the can-not-view toast and switch to
	 * multi-select download.
	 */
	private int viewType = -1;

	/**
	 * Layout code for the grid; "2" gives two columns in setupDirectoryAdapter. Filled from the
	 * detail's base info or the catalogue page's view type.
	 */
	private String layoutType = "1";
	
	ConfirmDialog pluginDialog = null;
	
	boolean isPurchasePending = false;
	
	/**
	 * Holds a view id (favorite_view, rss_view or btnOrderPerOpus) whose action waits for the
	 * -1179653 detail refresh to finish; 0 means nothing is pending.
	 */
	int pendingAction = 0;
	
	boolean isPlaying = false;
	
	/**
	 * Chooses which entry the -131073 case plays: recentItem when the click came from a group
	 * selection, otherwise currentItem.
	 */
	private boolean isFromGroupSelect = false;

	/**
	 * Passed to the adapter when it is built; updateOrderButton and the -10002 order result set it
	 * from the work's order state.
	 */
	public boolean wholeOrdered = false;
	// 基本信息
	public CartoonBaseInfo baseInfo = null;
	
	/**
	 * With lastClickTime, counts clicks for allowClick's rate limit.
	 */
	int clickCount = 0;
	
	long lastClickTime = 0L;
	
	/**
	 * Cover image URL taken from the detail; evicted from ImageCache when the detail loads and
	 * when download listeners are re-registered.
	 */
	String opusUrl = "";
	
	/**
	 * Entry whose download, open or purchase is under way; the 10000 event case and saveProgress
	 * act on it.
	 */
	CartoonCatalogueItem currentItem = null;
	
	/**
	 * Created anew for each click and in saveProgress; the -131073 case calls play on it, so one
	 * of those must have run first.
	 */
	ContentPlayController playerHelper = null;
	
	String playerAction = null;
	
	/**
	 * Numeric code set alongside playerAction for the channel: 501 by default, 503 for animation
	 * and 509 for the QBOOK channel.
	 */
	int playChannelCode = 0;
	
	CartoonItem playItem = null;
	
	/**
	 * Single listener instance wired to the catalogue grid in setListensers.
	 */
	AdapterView.OnItemClickListener itemClickListener = new CatalogueItemClickListener(this);
	
	String channelId;
	String opusId;
	String opusName;
	String tibetChannelId;
	
	/**
	 * Backs every BookService method of this view and is also used by onStart for the QBOOK
	 * channel.
	 */
	private QBookDataProvider opusDataLoader;
	
	/**
	 * Package-level static helpers below take the view as an argument and reach its private
	 * members and fields, such as openDownloadedItem, toggleDownload and setContentVisible. This
	 * one sets the purchase flag and returns true.
	 */
	static boolean markPurchasePending(OpusDetailView view) {
		view.isPurchasePending = true;
		return true;
	}
	
	/**
	 * Clears isOrderBy and returns false, the flag's new value.
	 */
	static boolean resetOrderBy(OpusDetailView view) {
		view.isOrderBy = false;
		return false;
	}
	
	static void openDownloadedItemFor(OpusDetailView view, CartoonCatalogueItem item) {
		view.openDownloadedItem(item);
	}
	
	/**
	 * Shows the progress dialog on the calling thread, then runs QueryOrderStatusRunnable on the
	 * default thread pool; the same two steps appear in onCatalogueItemClick and event 3 of
	 * response.
	 */
	static void queryOrderStatus(OpusDetailView view) {
		ProgressDialogHelp.showProgressDialog(view.mContext);
		ThreadPools.executeDefault(new QueryOrderStatusRunnable(view));
	}
	
	static void hideDirectoryContent(OpusDetailView view) {
		view.setContentVisible(false);
	}
	
	static void toggleDownloadFor(OpusDetailView view, CartoonCatalogueItem item) {
		view.toggleDownload(item);
	}
	
	// 30秒内点击达到10次时提示休息，并拒绝本次点击
	static boolean allowClick(OpusDetailView view) {
		// The window is measured from the last allowed click, because lastClickTime only moves
		// when a click passes. Example: clicks at 0 s to 8 s pass with counts 1 to 9; a tenth at 9
		// s reaches 10 and is refused, and later clicks keep counting against the 8 s timestamp
		// until 38 s, when 38 − 8 = 30 is no longer below 30000 ms and the count resets to 1.
		boolean allowed = false;
		long now = System.currentTimeMillis();
		if (now - view.lastClickTime < 30000L) {
			view.clickCount++;
		} else {
			view.clickCount = 1;
		}
		if (view.clickCount >= 10) {
			Toast.makeText(view.mContext, "休息一下吧", Toast.LENGTH_SHORT).show();
		} else {
			allowed = true;
		}
		if (allowed) {
			view.lastClickTime = now;
		}
		return allowed;
	}
	
	/**
	 * Sets isPlaying and returns true.
	 */
	static boolean markPlaying(OpusDetailView view) {
		view.isPlaying = true;
		return true;
	}
	
	/**
	 * Precondition: the Intent must carry channelId, since findViews and later code call equals
	 * and Integer.parseInt on it. Storing this instance in the static ServiceHolder.service means
	 * the most recently built detail view answers BookService calls.
	 */
	public OpusDetailView(Context context, Intent intent, OpusDetailActivityByOne activity) {
		super(context);
		this.activity = activity;
		channelId = intent.getStringExtra("channelId");
		opusId = intent.getStringExtra("opusId");
		opusName = intent.getStringExtra("opusName");
		tibetChannelId = intent.getStringExtra("tibetChannelId");
		downloadManager = DownloadManager.getInstance(context);
		ServiceHolder.service = this;
		opusDataLoader = new QBookDataProvider();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.opus_detail_one;
	}

	/**
	 * Looks up every widget from opus_detail_one and sets the title from the Intent's name.
	 * Channel "4" gets a different cover background. The scroll view and operator group start
	 * hidden and are shown by the -10000 detail case once data arrives.
	 */
	@Override
	protected final void findViews() {
		this.detailTitleView = ((TextView) findViewById(R.id.detailTitle));
		this.detailTitleView.setText(opusName);
		
		this.lookAgainButton = ((Button) findViewById(R.id.btnLookAgain));
		
		this.orderPerOpusButton = ((Button) findViewById(R.id.btnOrderPerOpus));
		this.directoryScrollView = ((DirectoryScrollView) findViewById(R.id.scrollView));
		
		this.directoryScrollView.setOnScrollListener(this);
		// 截取的SCROLLVIEW一开始不显示
		this.directoryScrollView.setVisibility(View.GONE);
		this.operatorGroup = ((RadioGroup) findViewById(R.id.detail_operator));
		this.operatorGroup.setVisibility(View.GONE);
		
		this.backButton = ((Button) findViewById(R.id.backButton));
		this.opusBgLayout = ((LinearLayout) findViewById(R.id.opus_bg));
		
		if (this.channelId.equals("4")) {
			this.opusBgLayout.setBackgroundResource(R.drawable.cover_bg_selector);
		}
		
		this.detailImageView = ((CustomerImageView) findViewById(R.id.detailImage));
		this.authorText = ((TextView) findViewById(R.id.author));
		this.opusTypeText = ((TextView) findViewById(R.id.txt_opus_type));
		
		this.contentProviderText = ((TextView) findViewById(R.id.txt_content_provider));
		this.statusText = ((TextView) findViewById(R.id.txt_status));
		this.readingNumberText = ((TextView) findViewById(R.id.peopleReadingNumber));
		this.flowerButton = ((Button) findViewById(R.id.flower_button));
		this.eggButton = ((Button) findViewById(R.id.egg_button));
		this.opusDescText = ((TextView) findViewById(R.id.txt_opus));
		this.opusAllText = ((TextView) findViewById(R.id.txt_opus_all));
		this.introLayout = ((LinearLayout) findViewById(R.id.txt_intr));
		this.favoriteView = ((TextView) findViewById(R.id.favorite_view));
		this.rssView = ((TextView) findViewById(R.id.rss_view));
		this.shareView = ((TextView) findViewById(R.id.share_view));
		this.commentView = ((TextView) findViewById(R.id.comment_view));
		
		this.channelId.equals(String.valueOf(ChannelCategory.QBOOK.getId()));
		this.downloadOperatorLayout = ((RelativeLayout) findViewById(R.id.download_operator_layout));
		this.multiDownloadLayout = ((RelativeLayout) findViewById(R.id.multi_download_layout));
		this.groupContentLayout = ((LinearLayout) findViewById(R.id.group_content));
        this.groupContentText = ((TextView) findViewById(R.id.txt_group_content));
        this.groupImage = ((ImageView) findViewById(R.id.txt_group_img));
        this.sureButton = ((Button) findViewById(R.id.btn_sure));
        this.allSelectButton = ((Button) findViewById(R.id.btn_allSelect));
        this.switchButton = ((ImageView) findViewById(R.id.btn_switch));
        this.orderButton = ((Button) findViewById(R.id.btn_order));
        this.selectedInfoText = ((TextView) findViewById(R.id.txt_selectedInfo));
        this.directoryGridView = ((GridViewInScrollView) findViewById(R.id.directory_gridview));
        this.downloadOperatorLayout2 = ((RelativeLayout) findViewById(R.id.download_operator_layout_2));
        this.groupContentLayout2 = ((LinearLayout) findViewById(R.id.group_content_2));
        this.groupContentText2 = ((TextView) findViewById(R.id.txt_group_content_2));
        this.groupImage2 = ((ImageView) findViewById(R.id.txt_group_img_2));
        this.orderButton2 = ((Button) findViewById(R.id.btn_order_2));
        this.switchButton2 = ((ImageView) findViewById(R.id.btn_switch_2));
        this.directoryWaitingLayout = ((RelativeLayout) findViewById(R.id.directory_waittingProgress));
        this.directoryReloadLayout = ((RelativeLayout) findViewById(R.id.directory_reload));
        this.isAllCheckImage = (ImageView) findViewById(R.id.is_all_check);
        this.waitingProgressLayout = ((RelativeLayout) findViewById(R.id.waittingProgress));
        this.reloadLayout = ((RelativeLayout) findViewById(R.id.reload_layout));
        this.mmsView = ((TextView) findViewById(R.id.mms));
        this.themeView = ((TextView) findViewById(R.id.theme));
        
      // Sets the initial order-button labels from sortOrder before any data is loaded; the default
      // DESC shows the ascending label.
      if (this.sortOrder.equals(SortOrder.ASC)) 
			showDescOrder();
        else {
			showAscOrder();
		}
	}

	/**
	 * Wires each control to a listener class constructed with this view; each listener reaches
	 * back into the view's fields and package helpers. The item click listener is the shared
	 * itemClickListener field.
	 */
	@Override
	protected final void setListensers() {
		this.backButton.setOnClickListener(new FinishActivityClickListener(
				this));
		
		this.flowerButton.setOnClickListener(new SubmitFlowerClickListener(
				this));
		this.lookAgainButton.setOnClickListener(new DownloadClickListener(
				this));
		this.eggButton.setOnClickListener(new SubmitClickListener(this));
		
		this.introLayout.setOnClickListener(new ExpandToggleClickListener(
				this));
		
		this.favoriteView.setOnClickListener(new FavoriteClickListener(this));
		
		this.rssView.setOnClickListener(new RssClickListener(this));
		this.shareView.setOnClickListener(new ShareClickListener(this));
		
		this.commentView.setOnClickListener(new OpusOrderClickListener(this));

		this.sureButton.setOnClickListener(new DownloadSelectedClickListener(this));
		
		this.switchButton.setOnClickListener(new ModeToggleClickListener2(this));
		
		this.switchButton2.setOnClickListener(new ModeSwitchClickListener(this));
		
		this.allSelectButton.setOnClickListener(new SelectAllClickListener3(this));
	    
		this.groupContentLayout.setOnClickListener(new ShowDirectoryDropdownClickListener(this));
		
		this.groupContentLayout2.setOnClickListener(new ShowDirectoryDropdownBottomClickListener(this));
		
		this.orderButton.setOnClickListener(new SortToggleClickListener2(this));
		this.orderButton2.setOnClickListener(new SortOrderClickListener(this));
		
		this.directoryGridView.setOnItemClickListener(this.itemClickListener);
		
		this.reloadLayout.setOnClickListener(new ShowPanelResetClickListener(this));
		
		this.directoryReloadLayout.setOnClickListener(new ConfirmSubmitClickListener(this));
		
		// 拦截浮动操作栏事件
		this.downloadOperatorLayout2.setOnClickListener(new NoOpClickListener2(this));
		// 整本订购
		this.orderPerOpusButton.setOnClickListener(new OrderOpusClickListener(this));
		// 彩版
		this.mmsView.setOnClickListener(new OpenColoredComicClickListener(this));
		// 主题
		this.themeView.setOnClickListener(new OpenThemeDetailClickListener(this));
	}

	/**
	 * Updates both the inline order button and its floating copy so the two stay in step;
	 * showDescOrder does the same for the other direction.
	 */
	final void showAscOrder(){
		orderButton.setBackgroundResource(R.drawable.asc_order_btn_selector);
		orderButton.setText(mContext.getString(R.string.txt_asc));
		orderButton2.setBackgroundResource(R.drawable.asc_order_btn_selector);
		orderButton2.setText(mContext.getString(R.string.txt_asc));
	}
	
	final void showDescOrder(){
		orderButton.setBackgroundResource(R.drawable.desc_order_btn_selector);
		orderButton.setText(mContext.getString(R.string.txt_desc));
		orderButton2.setBackgroundResource(R.drawable.desc_order_btn_selector);
		orderButton2.setText(mContext.getString(R.string.txt_desc));
	}
	
	/**
	 * Single dispatcher for results of viewAction requests and other events, keyed by action id.
	 * Several cases read actionResult.code without a null check, so callers pass a result object
	 * for those ids. eventType is used only by case 10000.
	 */
	@Override
	public final void response(int actionId, ActionResult actionResult) {
		int eventType = 0;
		switch (actionId) {
		case -6291457: {
			// Refreshes the flower and egg counters and the favorite, share and comment labels
			// from the new base info; the subscribe label is not touched here.
			if (actionResult != null && actionResult.code == 0) {
				opusBaseInfo = ((CartoonDetailInfoWithDirc) actionResult.data).baseInfo;
				if (opusBaseInfo != null) {
					showFlowerCount(opusBaseInfo);
					showEggCount(opusBaseInfo);
					refreshFavor();
					refreshShare();
					refreshComment();
				}
			}
			break;
		}
		// 订阅按钮可用状态
		case -2097154: {
			// The data is an Integer edit state: 0 disables the subscribe view, 1 enables it, and
			// any other value leaves it as it was.
			if (actionResult.code == 0) {
				int editState = (Integer) actionResult.data;
				if (this.rssView != null) {
					if (editState == 0) {
						rssView.setEnabled(false);
					} else if (editState == 1) {
						rssView.setEnabled(true);
					}
				}
			}
			break;
		}
		// 收藏按钮可用状态
		case -2097153: {
			// Same edit-state rule as above, applied to the favorite view.
			if (actionResult.code == 0) {
				int editState = (Integer) actionResult.data;
				if (this.favoriteView != null) {
					if (editState == 0) {
						favoriteView.setEnabled(false);
					} else if (editState == 1) {
						favoriteView.setEnabled(true);
					}
				}
			}
			break;
		}
		// 注册或注销下载监听
		case -1245185: {
			// The data selects the action: -1179651 detaches this view from all three download
			// listener slots, -1179650 attaches it to all three and evicts the cover URL from the
			// image cache; other values do nothing.
			if (actionResult.code == 0) {
				switch ((Integer) actionResult.data) {
				case -1179651:
					if (downloadManager != null) {
						downloadManager.setDownloadListener((DownloadStateListener) null);
						downloadManager.setStateListener((DownloadEventListener) null);
						downloadManager.setCompleteListener((DownloadCompleteListener) null);
					}
					break;
				case -1179650: {
					if (downloadManager != null) {
						downloadManager.setDownloadListener((DownloadStateListener) this);
						downloadManager.setStateListener((DownloadEventListener) this);
						downloadManager.setCompleteListener((DownloadCompleteListener) this);
					}
					String url = this.opusUrl;
					if (url != null && !url.equals("")) {
						new ImageCache(mContext, 0, this).evict(url);
					}
					break;
				}
				default:
					break;
				}
			}
			break;
		}
		// Clears the pending action and the busy flag so a new click can start a play request.
		case -1179665: {
			pendingAction = 0;
			isBusy = false;
			break;
		}
		// 判断是否有彩版或主题
		case -1179664: {
			// For each bean, a colored-comic channel id reveals the mms view and a theme channel
			// id reveals the theme view; the bean is stored as the view's tag for its click
			// listener, and its opus id, plus the name for a theme, is copied into baseInfo when
			// that is loaded. If several beans match, the last one wins.
			if (actionResult != null && actionResult.code == 0) {
				OpusMmsThemeInfo tempTable = (OpusMmsThemeInfo) actionResult.data;
				if (tempTable != null) {
					ArrayList<MmsThemeBean> beans = tempTable.list;
					if (beans != null && beans.size() > 0) {
						for (MmsThemeBean mmsThemeBean : beans) {
							if (mmsThemeBean.channelId == ChannelCategory.COLOREDCOMIC.getId()) {
								this.mmsView.setVisibility(View.VISIBLE);
								this.mmsView.setTag(mmsThemeBean);
								if(this.baseInfo != null){
									this.baseInfo.mmsOpusId = mmsThemeBean.opusId;
								}
							} else if(mmsThemeBean.channelId == ChannelCategory.THEME.getId()){
								this.themeView.setVisibility(View.VISIBLE);
								this.themeView.setTag(mmsThemeBean);
								if(this.baseInfo != null){
									this.baseInfo.themeOpusId = mmsThemeBean.opusId;
									this.baseInfo.themeOpusName = mmsThemeBean.opusName;
								}
							}
						}
					}
				}
			}
			break;
		}
		// 观看历史
		case -1179657: {
			// Runs only when entries can be viewed (viewType not 0) and a catalogue is loaded;
			// otherwise the look-again button is hidden at the end. recentItem is reset first so a
			// stale entry never carries over.
			if (actionResult != null && actionResult.code == 0) {
				if (viewType != 0 && catalogueItems != null && catalogueItems.size() > 0) {
					recentItem = new CartoonCatalogueItem();
					historyInfo = (HistoryOpusInfoTableDto) actionResult.data;
					if (historyInfo != null) {
						// A viewMode other than -1 means there is a place to resume: the label
						// switches to continue wording, "继续播放" for the TIBET_YY sub-channel and
						// "继续观看" otherwise.
						if (historyInfo.viewMode != -1) {
							if (tibetChannelId.equals(TibetCategory.TIBET_YY.toString())) {
								lookAgainButton.setText("继续播放");
							} else {
								lookAgainButton.setText("继续观看");
							}
							// Looks for the history's content in the loaded page by contentId;
							// when it is on another page, the history fields are copied into the
							// fresh recentItem and isRecentlyView is set, which
							// onCatalogueItemClick uses to skip the quality prompt.
							boolean isFound = false;
							for (CartoonCatalogueItem item : catalogueItems) {
								if (item.contentId.equals(historyInfo.contentId)) {
									recentItem = item;
									isFound = true;
									break;
								}
							}
							if (!isFound) {
								recentItem.contentId = historyInfo.contentId;
								recentItem.contentName = historyInfo.contentName;
								recentItem.indexId = historyInfo.indexId;
								recentItem.nextContentId = historyInfo.nextContentId;
								recentItem.current = historyInfo.current;
								recentItem.quality = historyInfo.quality;
								recentItem.isRecentlyView = true;
							}
						} else {
							// With no resume point, ascending order takes the first element and
							// descending the last, so both orders pick the same end of the list,
							// the one the ascending comparator puts first.
							if (sortOrder.equals(SortOrder.ASC)) {
								recentItem = catalogueItems.get(0);
							} else {
								recentItem = catalogueItems.get(catalogueItems.size() - 1);
							}
							if (tibetChannelId.equals(TibetCategory.TIBET_YY.toString())) {
								lookAgainButton.setText("立即播放");
							} else {
								lookAgainButton.setText("立即观看");
							}
						}
					} else {
						// No history record at all: same start entry as above, but the label is
						// "立即观看" for every sub-channel.
						if (sortOrder.equals(SortOrder.ASC)) {
							recentItem = catalogueItems.get(0);
						} else {
							recentItem = catalogueItems.get(catalogueItems.size() - 1);
						}
						lookAgainButton.setText("立即观看");
					}
					lookAgainButton.setVisibility(View.VISIBLE);
					// Leaving here keeps the button visible; falling through to the next line
					// hides it.
					break;
				}
				lookAgainButton.setVisibility(View.GONE);
			}
			break;
		}

		// 展示整本订购状态
        case -1179656:
            // Whole-work order details: the button is re-enabled and the progress dialog closed
            // first, whatever the outcome. On success a ConfirmDialog shows the item's
            // spendingTip, with the confirm listener holding the OrderTypeClickListener2 for the
            // item; on failure the server message is shown, or "获取信息失败" when it is empty.
            orderPerOpusButton.setEnabled(true);
            ProgressDialogHelp.dismissProgressDialog();
            if (actionResult.code == 0) {
                OrderType orderType = (OrderType) actionResult.data;
                if (orderType != null) {
                    OrderTypeItem orderTypeItem = orderType.orderTypeItem;
                    if (orderTypeItem != null) {
                        OrderTypeClickListener2 confirmListener = new OrderTypeClickListener2(this, orderTypeItem);
						DismissDialogClickListener3 cancleListener = new DismissDialogClickListener3(this);
						orderDialog = new ConfirmDialog(mContext, PromptType.NOTIFICATION, orderTypeItem.spendingTip,
								mContext.getResources().getString(R.string.txt_btn_confirm), confirmListener,
								mContext.getResources().getString(R.string.txt_btn_cancel), cancleListener);
						orderDialog.showDialog();
					}
                }
            } else {
                if (actionResult.message != null && !actionResult.message.equals("")) {
                    ToastUtils.showShort(mContext, actionResult.message);
                } else
		ToastUtils.showShort(mContext, "获取信息失败");
	}
		     break;

        // 整本订购按钮可用状态
        case -1179655: {
            // Edit state for the whole-work order button: 0 disables, 1 enables, anything else
            // leaves it unchanged.
            if (actionResult.code == 0) {
                int editState = (Integer) actionResult.data;
                if (this.orderPerOpusButton != null) {
                    if (editState == 0) {
                        orderPerOpusButton.setEnabled(false);
                    } else if (editState == 1) {
                        orderPerOpusButton.setEnabled(true);
                    }
                }
            }
            break;
        }

		// 刷新整本订购状态
		case -1179654: {
			// Takes the refreshed base info and re-applies the order state with refreshItem true,
			// so an ordered work also rebuilds the catalogue with ordered tips.
			if (actionResult.code == 0) {
				CartoonDetailInfoWithDirc cartoonInfos = (CartoonDetailInfoWithDirc) actionResult.data;
				if (cartoonInfos != null) {
					opusBaseInfo = cartoonInfos.baseInfo;
					updateOrderButton(true);
				}
			}
			break;
		}
		
		// Finishes the refresh that a pending action waited for. After updating labels and the
		// order button, favorite_view sends -1048577 and rss_view -1048578 with the new base info,
		// each followed by a catalogue refresh request, and clears pendingAction.
		case -1179653: {
			orderPerOpusButton.setEnabled(true);
			if (actionResult.code == 0) {
				CartoonDetailInfoWithDirc detailInfo = (CartoonDetailInfoWithDirc) actionResult.data;
				if (detailInfo != null) {
					opusBaseInfo = detailInfo.baseInfo;
					refreshFavor();
					refreshSubscribe();
					updateOrderButton(true);
				}
			}
			if (pendingAction == R.id.favorite_view) {
				pendingAction = 0;
				iCallBack.viewAction(-1048577, ViewActionParam.getInstance(opusBaseInfo, false));
				iCallBack.viewAction(-1179652, catalogueItems);
				break;
			}
			if (pendingAction == R.id.rss_view) {
				pendingAction = 0;
				iCallBack.viewAction(-1048578, ViewActionParam.getInstance(opusBaseInfo, false));
				iCallBack.viewAction(-1179652, catalogueItems);
				break;
			}
			// For the order button: if the refreshed info says the work is already ordered, the
			// catalogue is rebuilt and ChapterCallRunnable starts on a new thread; otherwise the
			// catalogue is refreshed and -1179656 is requested with price, OPUS_PER order type and
			// the manbi-order flag, under a progress dialog.
			if (pendingAction == R.id.btnOrderPerOpus) {
				if (opusBaseInfo.isWholeOrdered()) {
					showCatalogue(catalogueItems, wholeOrdered);
					opusBaseInfo.wholeOrdered = 1;
					CartoonModelImpl cartoonModel = new CartoonModelImpl(mContext);
					new Thread(new ChapterCallRunnable(this, cartoonModel, opusBaseInfo, channelId, opusId)).start();
					break;
				}
				iCallBack.viewAction(-1179652, catalogueItems);
				ProgressDialogHelp.showProgressDialog(mContext);
				iCallBack.viewAction(-1179656, new String[]{opusBaseInfo.product_money,
						OrderType2.OPUS_PER.toString(), opusBaseInfo.isSupportManbiOrder});
			}
			break;
		}

		// 刷新目录适配器
		case -1179652: {
			// Replaces the field with the result's list and redraws the adapter without
			// progress-text updates. Only the field changes here; the adapter keeps the list it
			// was built with unless that is the same object.
			if (actionResult.code == 0) {
				catalogueItems = (ArrayList<CartoonCatalogueItem>) actionResult.data;
				if (directoryAdapter != null) {
					directoryAdapter.updateProgressText = false;
				}
				
				if (directoryAdapter != null) {
					directoryAdapter.notifyDataSetChanged();
				}
			}
			
			break;
				}
		
		// Clears the busy flag and asks for a catalogue refresh with the current list.
		case -1179651: {
			isBusy = false;
			iCallBack.viewAction(-1179652, catalogueItems);
			break;
				}
		
		// 更新下载状态
		case -1179650:{
            // A queued download: unless the message is "cancle", every checked entry is unchecked
            // and marked not downloadable so it cannot be queued twice, the all-check image is
            // hidden and history is saved on the default pool.
            if (actionResult.code == 0) {
                if (!"cancle".equals(actionResult.message)) {
                    for (CartoonCatalogueItem item : catalogueItems) {
                        if (item.isChecked) {
                            item.isCanDownload = false;
                            item.isChecked = false;
                        }
                    }
                    isAllCheckImage.setVisibility(View.GONE);
					ThreadPools.executeDefault(new SaveHistoryRunnable(this));
                    Toast.makeText(mContext, "已添加到下载队列中...", Toast.LENGTH_SHORT).show();
                    if (directoryAdapter != null) {
                        directoryAdapter.notifyDataSetChanged();
                    }
                }
            }
			break;
		}

		// Hides the reload prompt and shows the directory waiting state while a request runs.
		case -1114114: {
			directoryReloadLayout.setVisibility(View.GONE);
			setContentVisible(false);
			break;
		}
		
		// 分组目录加载结果
		case -1114113: {
			handleCatalogueResult(actionResult);
			break;
		}
		
		// Redraws the share label from opusBaseInfo after a successful share.
		case -1048581: {
			if (actionResult.code == 0) {
				refreshShare();
			}
			break;
		}

        // 提交鸡蛋
        case -1048580:{
            // Successful egg submit: redraw the count and re-query the order state in the
            // background. The button is re-enabled and the server message shown on success and
            // failure alike; the flower case below follows the same steps.
            if (actionResult.code == 0) {
                showEggCount(opusBaseInfo);
                checkOpusOrder(opusBaseInfo, channelId, opusId);
            }
            eggButton.setEnabled(true);
            ToastUtils.showShort(mContext, actionResult.message);
            break;
        }

        // 送花
        case -1048579:
            if (actionResult.code == 0) {
               showFlowerCount(opusBaseInfo);
               checkOpusOrder(opusBaseInfo, channelId, opusId);
            }
            flowerButton.setEnabled(true);
            ToastUtils.showShort(mContext, actionResult.message);
            break;
		
		case -1048578: {
			if (actionResult.code == 0) {
				refreshSubscribe();
			}
			break;
		}
		
		case -1048577: {
			if (actionResult.code == 0) {
				refreshFavor();
			}
			
			break;
		}
		
		// 播放内容
		case -131073: {
	        // Plays recentItem for group-select clicks and currentItem otherwise, reusing
	        // playerHelper and playItem prepared by the last click or saveProgress.
	        CartoonCatalogueItem selectedItem = null;
	        if(isFromGroupSelect)
	            selectedItem = recentItem;
	        else
	            selectedItem = currentItem;
	        playerHelper.play(playItem, selectedItem, NetworkState.ONLINE, this, this);
	        break;
		}
		
        // Shows the progress dialog; the matching dismiss is in the -10002 order result.
        case -10014:
		    ProgressDialogHelp.showProgressDialog(mContext);
            break;
        // Order result: success marks the work and this view as ordered and updates the button
        // with a catalogue rebuild; failure re-enables the button and shows the message, or "订购失败"
        // when empty. The progress dialog is closed in both paths.
        case -10002:
            if (actionResult.code == 0) {
                opusBaseInfo.wholeOrdered = 1;
				wholeOrdered = true;
				updateOrderButton(true);
                ToastUtils.showShort(mContext, actionResult.message);
            } else {
                orderPerOpusButton.setEnabled(true);
                if (actionResult.message == null || actionResult.message.equals("")) {
                    ToastUtils.showShort(mContext, "订购失败");
                } else
                    ToastUtils.showShort(mContext, actionResult.message);
            }
            ProgressDialogHelp.dismissProgressDialog();
            break;
		
		// 加载目录
		case -10001: 
			// Catalogue page load. The same data object is read both as a CartoonCatalogue, for
			// the layout type, and as a BasePagingBean, for counts and the list, so it must be of
			// a type that is both.
			if(actionResult != null && actionResult.code == 0){
				directoryReloadLayout.setVisibility(View.GONE);
				BasePagingBean basePaging = (BasePagingBean) actionResult.data;
				if (actionResult.data != null && ((CartoonCatalogue)actionResult.data).cartoonViewType != null) {
					layoutType = ((CartoonCatalogue)actionResult.data).cartoonViewType.layoutType;
				}
				if (basePaging != null) {
					totalLine = basePaging.sumLine;
					totalPage = basePaging.sumPage;
					catalogueItems = basePaging.list;
					// The copy field receives the same list object, not a separate copy, so later
					// in-place changes to catalogueItems show in both.
					catalogueItemsCopy = catalogueItems;
					Comparator<CartoonCatalogueItem> comparator = null;
					if (this.sortOrder.equals(SortOrder.ASC)) {
						comparator = new CatalogueIndexAscComparator();
						showDescOrder();
					} else {
						comparator = new CatalogueIndexDescComparator();
						showAscOrder();
					}
					
					if (catalogueItems != null) {
						Collections.sort(catalogueItems, comparator);
					}
				}
			// Only a non-empty list builds the adapter and quick groups and enables scrolling
			// through setIsInitEnd; an empty or missing list shows the reload prompt, as does a
			// failed result. The waiting layout is hidden in every outcome.
			if (catalogueItems != null && catalogueItems.size() > 0) {
				setupDirectoryAdapter(layoutType, wholeOrdered);
				// 目录加载完，才允许滚动
				setIsInitEnd(true);
			} else {
				directoryReloadLayout.setVisibility(View.VISIBLE);
				Toast.makeText(mContext, "加载目录数据失败！", Toast.LENGTH_SHORT).show();
			}
		} else {
			directoryReloadLayout.setVisibility(View.VISIBLE);
			Toast.makeText(mContext, "加载目录数据失败！", Toast.LENGTH_SHORT).show();
		}
		directoryWaitingLayout.setVisibility(View.GONE);
		break;

		// 加载作品详情
		case -10000: {
			// Detail load. On success it fills header, counters and description, sorts and shows
			// the catalogue, and requests the colored-comic/theme check; history (-1179657) is
			// requested whenever the code is 0, even with no data. On failure the reload prompt
			// appears; the waiting layout is hidden either way.
			if (actionResult != null && actionResult.code == 0) {
				reloadLayout.setVisibility(View.GONE);
				CartoonDetailInfoWithDirc detailInfo = (CartoonDetailInfoWithDirc) actionResult.data;
				if (detailInfo != null) {
					opusBaseInfo = detailInfo.baseInfo;
					if (opusBaseInfo != null) {
						if (opusBaseInfo != null) {
							if (opusBaseInfo.isSupportWholeOrder()) {
								orderPerOpusButton.setVisibility(View.VISIBLE);
							} else {
								orderPerOpusButton.setVisibility(View.GONE);
							}
						}
						// For a logged-in user, an ordered work greys the button without
						// rebuilding the catalogue, since showCatalogue runs further down; an
						// unordered one with content and price asks -1179654 to refresh the order
						// state. Logged-out users get the enabled button with the play background.
						if (opusBaseInfo.isSupportWholeOrder()) {
							if (com.melvenia.common.state.NetworkState.isLoggedIn()) {
								if (opusBaseInfo.isWholeOrdered()) {
									updateOrderButton(false);
								} else if (!AppUtil.isEmpty(opusBaseInfo.hw_content)
										&& !AppUtil.isEmpty(opusBaseInfo.product_money)) {
									String[] params = {channelId, opusId, opusBaseInfo.hw_content,
											opusBaseInfo.product_money, tibetChannelId};
									iCallBack.viewAction(-1179654, params);
								}
							} else {
								orderPerOpusButton.setBackgroundResource(R.drawable.play_btn_selector);
								orderPerOpusButton.setEnabled(true);
							}
						}
						viewType = opusBaseInfo.viewType;
						layoutType = opusBaseInfo.layoutType;
					}
					totalLine = detailInfo.sumLine;
					totalPage = detailInfo.sumPage;
					catalogueItems = detailInfo.list;
					catalogueItemsCopy = catalogueItems;
					directoryScrollView.setVisibility(View.VISIBLE);
					operatorGroup.setVisibility(View.VISIBLE);
					System.currentTimeMillis();
					baseInfo = detailInfo.baseInfo;
					// baseInfo and opusBaseInfo point to the same object here; adding
					// tibetChannelId to it makes the sub-channel available to code that receives
					// the base info.
					baseInfo.tibetChannelId = tibetChannelId;
					this.opusUrl = baseInfo.opusUrl;
					String url = this.opusUrl;
					if (url != null && !url.equals("")) {
						new ImageCache(mContext, 0, this).evict(url);
					}
					authorText.setText(mContext.getString(R.string.txt_author) + baseInfo.authorName);
					// Builds a space-separated category list with a trailing space, e.g. two
					// classes A and B give "类别：A B ".
					String classNames = "";
					Iterator iterator = detailInfo.classesName.iterator();
					while (iterator.hasNext()) {
						classNames = classNames + ((CartoonClassSecond) iterator.next()).className + " ";
					}
					opusTypeText.setText("类别：" + classNames);
					contentProviderText.setText("内容提供商：" + baseInfo.cpName);
					statusText.setText("状态：" + baseInfo.status_value);
					readingNumberText.setText("人气：" + baseInfo.attention);
					showFlowerCount(baseInfo);
					showEggCount(baseInfo);
					if (baseInfo.opusNotice != null && !baseInfo.opusNotice.equals("")) {
						// 公告以红色追加在简介之后
						String descWithNotice = baseInfo.opusDesc + "\n" + baseInfo.opusNotice;
						// The span starts at the newline and covers the notice. Example: desc
						// "abc" (length 3) and notice "xy" give "abc\nxy" (length 6), span 3 to 6.
						// -65536 is opaque red and 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
						int start = baseInfo.opusDesc.length();
						int end = descWithNotice.length();
						SpannableStringBuilder builder = new SpannableStringBuilder(descWithNotice);
						builder.setSpan(new ForegroundColorSpan(-65536), start, end, 33);
						opusDescText.setText(builder);
					} else {
						opusDescText.setText(baseInfo.opusDesc);
					}
					// Posted to the TextView's queue, so the collapse logic runs after this
					// response case has returned and the new text is set.
					opusDescText.post(new CollapseTextRunnable(this));
					System.currentTimeMillis();
					Comparator<CartoonCatalogueItem> comparator = null;
					if (this.sortOrder.equals(SortOrder.ASC)) {
						comparator = new CatalogueIndexAscComparator();
						showDescOrder();
					} else {
						comparator = new CatalogueIndexDescComparator();
						showAscOrder();
					}
					if (catalogueItems != null) {
						Collections.sort(catalogueItems, comparator);
					}
					// Sorting must come before showCatalogue, because the adapter and the history
					// case read the list positions as sorted.
					showCatalogue(catalogueItems, wholeOrdered);
					System.currentTimeMillis();
					refreshFavor();
					refreshSubscribe();
					refreshShare();
					refreshComment();
					iCallBack.viewAction(-1179664, new String[]{channelId, opusId});
					setIsInitEnd(true);
					System.currentTimeMillis();
				}
				iCallBack.viewAction(-1179657, null);
			} else {
				reloadLayout.setVisibility(View.VISIBLE);
			}
			waitingProgressLayout.setVisibility(View.GONE);
			break;
		}
		
		// Event results for the current item: 1 toggles its download, 2 opens the downloaded copy,
		// 3 queries the order status, 4 reports success to ListenerHolder.listener. If the data is
		// not an Integer the cast fails quietly, eventType stays 0 and nothing happens.
		case 10000: {
			if (actionResult.code == 0) {
				try {
					eventType = (Integer) actionResult.data;
				} catch (Exception e) {}
				if (eventType == 1) {
					toggleDownload(currentItem);
					break;
				}
				if (eventType == 2) {
					openDownloadedItem(currentItem);
					break;
				}
				if (eventType == 3) {
					ProgressDialogHelp.showProgressDialog(mContext);
					ThreadPools.executeDefault(new QueryOrderStatusRunnable(this));
					break;
				}
				// ListenerHolder.listener must be set whenever event 4 can arrive, and only the
				// setAutoBuy path leads here.
				if (eventType == 4) {
					ListenerHolder.listener.onStateChanged(true);
				}
				break;
			}
			// state 4 is set only by setAutoBuy, so only the reader's auto-buy flow is told
			// about a failed result here.
			if (activity.state == 4) {
				ListenerHolder.listener.onStateChanged(false);
			}
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Starts LoadContentRunnable on a new thread with a CartoonModelImpl built without a Context,
	 * passing the given base info and ids; the flower, egg and ordered-button paths call it to
	 * reload order-dependent data.
	 */
	private void checkOpusOrder(CartoonBaseInfo opusBaseInfo,
			String channelId, String opusId) {
        CartoonModelImpl cartoonModel = new CartoonModelImpl();
        Thread t = new Thread(new LoadContentRunnable(this, cartoonModel, opusBaseInfo, channelId, opusId));
        t.start();
    }
	
	/**
	 * Checks only the passed list for emptiness; the adapter itself is built from the
	 * catalogueItems field and the layoutType field. An empty list shows the reload prompt and a
	 * failure toast, and the waiting layout is hidden in both outcomes.
	 */
	private void showCatalogue(ArrayList<CartoonCatalogueItem> catalogueItems2, boolean wholeOrder) {
		if (catalogueItems2 != null && catalogueItems2.size() > 0){
			setupDirectoryAdapter(layoutType, wholeOrder);
	} else {
			directoryReloadLayout.setVisibility(View.VISIBLE);
			Toast.makeText(mContext, "加载目录数据失败！", Toast.LENGTH_SHORT).show();
		}
		directoryWaitingLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Refills catalogueItems in place rather than replacing it, so the adapter built over that
	 * list sees the new page without being rebuilt. Precondition: catalogueItems is non-null, as
	 * callBackValue only clears it, and on success the result's list is non-null.
	 */
	private void handleCatalogueResult(ActionResult actionResult) {
		if (actionResult.code == 0) {
			directoryReloadLayout.setVisibility(View.GONE);
			BasePagingBean basePaging = (BasePagingBean) actionResult.data;
			catalogueItems.clear();
			for (Iterator iterator = basePaging.list.iterator(); iterator.hasNext();) {
				CartoonCatalogueItem item = (CartoonCatalogueItem) iterator.next();
				catalogueItems.add(item);
			}
			Comparator<CartoonCatalogueItem> comparator = null;
			if (this.sortOrder.equals(SortOrder.ASC)) {
				comparator = new CatalogueIndexAscComparator();
				showDescOrder();
			} else {
				comparator = new CatalogueIndexDescComparator();
				showAscOrder();
			}
			Collections.sort(catalogueItems, comparator);
			if (directoryAdapter != null) {
				directoryAdapter.notifyDataSetChanged();
			}
			setContentVisible(true);
		} else {
			directoryReloadLayout.setVisibility(View.VISIBLE);
			Toast.makeText(mContext, "加载目录数据失败！", Toast.LENGTH_SHORT).show();
		}
		directoryWaitingLayout.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds the adapter and the quick-group list. Below 100 entries there is a single group;
	 * otherwise one group per page. Example with totalLine 250 and totalPage 3: index 0 gives 1 to
	 * 100, index 1 gives 101 to 200, and index 2 equals 250 / 100, so it ends at 250 instead of
	 * 300.
	 */
	private void setupDirectoryAdapter(String layoutType, boolean wholeOrdered) {
		directoryAdapter = new CartoonCatalogueAdapter(mContext,
				catalogueItems, channelId, wholeOrdered);
		if (layoutType.equals("2")) {
			directoryGridView.setNumColumns(2);
		}

		directoryGridView.setAdapter(directoryAdapter);
		
		quickGroups = new ArrayList<QuickGroupInfo>();
		
		// 每组100集
		int groupSize = 100;
		int start = 1;
		if (this.totalLine < groupSize) {
			QuickGroupInfo chapterInfo = new QuickGroupInfo();
			chapterInfo.index = 1;

			int last = this.totalLine;
			StringBuffer groupContent = new StringBuffer();

			groupContent.append(formatPageLabel(start));
			groupContent.append(this.rangeSeparator);
			groupContent.append(formatPageLabel(last));
			chapterInfo.pageInfo = groupContent.toString();
			quickGroups.add(chapterInfo);
		} else {
			for (int index = 0; index < this.totalPage; index++) {
				QuickGroupInfo chapterInfo = new QuickGroupInfo();
				chapterInfo.index = (index + 1);

				int last = index * groupSize + groupSize;
				StringBuffer groupContent = new StringBuffer();
				if (index == this.totalLine / groupSize) {
					int lastTail = this.totalLine;
					
					groupContent.append(formatPageLabel(start + index * groupSize));
					groupContent.append(this.rangeSeparator);
					groupContent.append(formatPageLabel(lastTail));
					chapterInfo.pageInfo = groupContent.toString();
				} else {
					groupContent.append(formatPageLabel(start + index * groupSize));
					groupContent.append(this.rangeSeparator);
					groupContent.append(formatPageLabel(last));
					chapterInfo.pageInfo = groupContent.toString();
				}
				quickGroups.add(chapterInfo);
			}
		}
		
		// Requires at least one group: when totalLine is 100 or more, totalPage must be at least 1
		// or get(0) fails. Both the inline and floating group labels start at the first range.
		this.groupContentText.setText(quickGroups.get(0).pageInfo);
		this.groupContentText2.setText(quickGroups.get(0).pageInfo);
		setContentVisible(true);
	}
	
	/**
	 * Wraps a number in channel-specific wording: channel "2" gives 第5话 for 5, channel "7" gives
	 * 第5章, any other channel gives 第5集.
	 */
	private String formatPageLabel(int index) {
		StringBuffer groupContent = new StringBuffer();
		if (this.channelId.equals("2")) {
			groupContent.append("第");
			groupContent.append(index);	
			groupContent.append("话");
		} else if (this.channelId.equals("7")) {
			groupContent.append("第");
			groupContent.append(index);	
			groupContent.append("章");
		} else {
			groupContent.append("第");
			groupContent.append(index);
			groupContent.append("集");
		}
		
		return groupContent.toString();
	}
	
	/**
	 * Applies downloadMode rather than toggling it: SINGLE shows the operator group and the watch
	 * icon, MULTI shows the multi-download bar and the download icon. Every loaded item's
	 * isCanCheck and the adapter's editing flag follow the mode.
	 */
	final void switchSelectMode() {
		boolean isEdit = false;
		if (this.downloadMode.equals(SelectMode.SINGLE)) {
			isEdit = false;
			this.operatorGroup.setVisibility(View.VISIBLE);
			this.multiDownloadLayout.setVisibility(View.GONE);
			this.switchButton.setImageResource(R.drawable.switch_watch);
			this.switchButton2.setImageResource(R.drawable.switch_watch);
		} else {
			isEdit = true;
			this.operatorGroup.setVisibility(View.GONE);
			this.multiDownloadLayout.setVisibility(View.VISIBLE);
			this.switchButton.setImageResource(R.drawable.switch_download);
			this.switchButton2.setImageResource(R.drawable.switch_download);
		}
		
		if (this.catalogueItems != null && this.catalogueItems.size() > 0) {
			for (CartoonCatalogueItem curItem : this.catalogueItems) {
				curItem.isCanCheck = isEdit;
				
				if (this.directoryAdapter != null) {
					this.directoryAdapter.editing = isEdit;
					this.directoryAdapter.notifyDataSetChanged();
							}
						}
					}
	}
	
	/**
	 * A favorited work gets the favoriter_uncheck selector and one that is not gets the plain
	 * favoriter drawable, both drawn above the text; the label shows the count, e.g. "收藏(12)".
	 */
	private void refreshFavor() {
		if (this.opusBaseInfo != null) {
			if (this.opusBaseInfo.isFavor()) {
				this.favoriteView.setCompoundDrawablesWithIntrinsicBounds(
						null,
						mContext.getResources().getDrawable(
								R.drawable.detail_favoriter_uncheck_selector),
						null, null);
			} else {
				this.favoriteView.setCompoundDrawablesWithIntrinsicBounds(
						null,
						mContext.getResources().getDrawable(
								R.drawable.detail_favoriter), null, null);
			}
			
			this.favoriteView.setText("收藏(" + this.opusBaseInfo.favorNum + ")");			
		}
	}
	
	/**
	 * Same pattern as refreshFavor for the subscribe view and its count.
	 */
	private void refreshSubscribe() {
		if (this.opusBaseInfo != null) {
			if (this.opusBaseInfo.isSubscribe()) {
                this.rssView.setCompoundDrawablesWithIntrinsicBounds(
						null,
						mContext.getResources().getDrawable(R.drawable.detail_rss_uncheck_selector),
						null, null);
			} else {
				this.rssView.setCompoundDrawablesWithIntrinsicBounds(
						null,
						mContext.getResources().getDrawable(R.drawable.detail_rss), null,
						null);
			}
			
			this.rssView.setText("订阅(" + this.opusBaseInfo.subscribeNum + ")");			
	}
	}
	
	private void refreshShare() {
		if (this.opusBaseInfo != null) {
		this.shareView.setText("分享(" + this.opusBaseInfo.shareNum + ")");
	}
	}
	
	private void refreshComment() {
		if (this.opusBaseInfo != null) {
			this.commentView.setText("评论(" + this.opusBaseInfo.commentNum + ")");
		}
	}
	

	/**
	 * An ordered work sets wholeOrdered, greys and disables the button and reloads order data;
	 * with refreshItem true it also turns on the adapter's ordered tips and rebuilds the
	 * catalogue. An unordered work restores the enabled order button. Does nothing while
	 * opusBaseInfo is null.
	 */
	private void updateOrderButton(boolean refreshItem){
		if(this.opusBaseInfo != null){
			if(this.opusBaseInfo.isWholeOrdered()){
				wholeOrdered = true;
				orderPerOpusButton.setText(getResources().getString(R.string.had_order));
				orderPerOpusButton.setBackgroundResource(R.drawable.play_btn_grey);
				orderPerOpusButton.setEnabled(false);
				checkOpusOrder(opusBaseInfo, channelId, opusId);
				if(refreshItem){
					if (directoryAdapter != null) {
					directoryAdapter.showOrderedTips = true;
										directoryAdapter.notifyDataSetChanged();
					}
					showCatalogue(catalogueItems, wholeOrdered);  
				}
			} else {
				wholeOrdered = false;
				
				orderPerOpusButton.setText(getResources().getString(R.string.order_per_opus));
				orderPerOpusButton.setBackgroundResource(R.drawable.play_btn_selector);
				orderPerOpusButton.setEnabled(true);
			}
		}
	}

	/**
	 * true shows the grid and the download operator bar and hides the waiting layout; false does
	 * the reverse, used while a group page is loading.
	 */
	final void setContentVisible(boolean needShow) {
		if (needShow) {
			this.directoryWaitingLayout.setVisibility(View.GONE);
			
			this.downloadOperatorLayout.setVisibility(View.VISIBLE);
			
			this.directoryGridView.setVisibility(View.VISIBLE);
		} else {
			this.directoryWaitingLayout.setVisibility(View.VISIBLE);
			
			this.downloadOperatorLayout.setVisibility(View.GONE);
			
			this.directoryGridView.setVisibility(View.GONE);
		}
	}

    /**
     * 每集点击响应
     */
	public final void onCatalogueItemClick(CartoonCatalogueItem selectedItem, boolean fromGroup, ImageView selectedImage) {
        // The chapter-load thread starts on each click before the busy check, so it runs even when
        // the rest of the method returns early. Precondition: opusBaseInfo is loaded, since
        // playItem is filled from it.
        isFromGroupSelect = fromGroup;
        
        CartoonModelImpl cartoonModel = new CartoonModelImpl(mContext);
        Thread thread = new Thread(new ChapterLoadRunnable(this, cartoonModel));
        thread.start();
        if (isBusy)
            return;
        isBusy = true;
        playerHelper = new ContentPlayController(mContext);
        playerAction = ResourceType.comicOnlinePlay.toString();
        playChannelCode = 501;
        // Picks the play resource type by channel: comic by default, video for animation, qxs for
        // QBOOK.
        if (channelId.equals(String.valueOf(ChannelCategory.ANIMATION.getId()))) {
            playerAction = ResourceType.videoOnlinePlay.toString();
            playChannelCode = 503;
        } else if (channelId.equals(String.valueOf(ChannelCategory.QBOOK.getId()))) {
            playerAction = ResourceType.qxsOnlinePlay.toString();
            playChannelCode = 509;
        }
                   
        playItem = new CartoonItem();
        playItem.channelId = Integer.valueOf(this.channelId);
        playItem.opusId = this.opusId;
        playItem.opusName = this.opusName;
        playItem.opusUrl = opusBaseInfo.opusUrl;
        playItem.opusWapUrl = opusBaseInfo.opusWapUrl;
        playItem.lastContentName = opusBaseInfo.lastContentName;
        playItem.sumCount = opusBaseInfo.sum_count;
        playItem.tibetChannelId = this.tibetChannelId;

        // Logged in: a downloaded entry (status 5) is opened locally, except plugin type 99, which
        // first queries the order status; otherwise viewType 0 switches to multi-select, animation
        // and story channels need a quality, and other channels play at once.
        if (com.melvenia.common.state.NetworkState.isLoggedIn()) {
            if (selectedItem.orderAndDownloaded != null && selectedItem.orderAndDownloaded.status == 5) {
                currentItem = selectedItem;
                if (selectedItem.pluginType == 99) {
                    ProgressDialogHelp.showProgressDialog(mContext);
                    ThreadPools.executeDefault(new QueryOrderStatusRunnable(this));
                }else {
                    openDownloadedItem(selectedItem);
                }
            } else if (this.viewType == 0) {
                isBusy = false;
                ToastUtils.showShort(mContext, mContext.getString(R.string.txt_can_not_view));
                // Clicks from a group selection only get the toast. A direct click switches to
                // MULTI if needed, pre-checks the entry when it has no download record, is
                // unchecked and can be downloaded, and refreshes the selected count.
                if (!fromGroup) {
                    if (downloadMode.equals(SelectMode.SINGLE))
                        downloadMode = SelectMode.MULTI;

                    switchSelectMode();

                    if (selectedItem.orderAndDownloaded == null) {
                        if (!selectedItem.isChecked && selectedItem.isCanDownload) {
                            if (selectedImage != null)
                                selectedImage.setVisibility(View.VISIBLE);

                            selectedItem.isChecked = true;
                        }
                        viewCallBack("item");
                    }
                }
            } else if (Integer.parseInt(this.channelId) == ChannelCategory.ANIMATION.getId() || Integer.parseInt(this.channelId) == ChannelCategory.STORY.getId()) {
                // Resuming a recent entry keeps its stored quality; otherwise a remembered quality
                // is applied, and with none the QualityDialog asks, its callback continuing the
                // play.
                if (recentItem.isRecentlyView) {
                    isPlaying = true;
                    playerHelper.play(playItem, selectedItem, NetworkState.ONLINE, this, this);
                } else {
                    if (QualityLabels.isQualityChosen()) {
                        selectedItem.quality = QualityLabels.getQuality();
                        isPlaying = true;
                        playerHelper.play(playItem, selectedItem, NetworkState.ONLINE, this, this);
                    } else {
                        qualitySelector = new QualityDialog(
                            mContext,
                            selectedItem.getQualityList(),
                            new QualitySubmitCallback(this, selectedItem),
                            new ClosePanelClickListener(this));
                        qualitySelector.show();
                    }
                }
            } else {
                isPlaying = true;
                playerHelper.play(playItem, selectedItem, NetworkState.ONLINE, this, this);
            }
        }else {
            // 已经下载
            if (selectedItem.orderAndDownloaded != null && selectedItem.orderAndDownloaded.status == 5) {
                // In this branch com.melvenia.common.state.NetworkState.isLoggedIn() was already false, so every downloaded
                // plugin type 99 item shows the plugin confirm dialog.
                if (selectedItem.pluginType == 99 && !com.melvenia.common.state.NetworkState.isLoggedIn()) {
                    ConfirmDialogClickListener confirmListener = new ConfirmDialogClickListener(this);
                    DismissDialogClickListener2 cancleListener = new DismissDialogClickListener2(this);
                    pluginDialog = new ConfirmDialog(
                            mContext,
                            PromptType.NOTIFICATION,
                            mContext.getString(R.string.txt_online_plugin_notification),
                            mContext.getString(R.string.txt_btn_confirm),
                            confirmListener,
                            mContext.getString(R.string.txt_btn_cancel),
                            cancleListener);
                    pluginDialog.showDialog();
                }else {
                    openDownloadedItem(selectedItem);
                }
            } else if (this.viewType == 0) {
                isBusy = false;
                ToastUtils.showShort(mContext, mContext.getString(R.string.txt_can_not_view));

                if (!fromGroup) {
                    if (downloadMode.equals(SelectMode.SINGLE))
                        downloadMode = SelectMode.MULTI;

                    switchSelectMode();

                    if (selectedItem.orderAndDownloaded == null) {
                        if (!selectedItem.isChecked && selectedItem.isCanDownload) {
                            if (selectedImage != null)
                                selectedImage.setVisibility(View.VISIBLE);

                            selectedItem.isChecked = true;
                        }
                        viewCallBack("item");
                    }
                }
            } else if (Integer.parseInt(this.channelId) != ChannelCategory.ANIMATION.getId() && Integer.parseInt(this.channelId) != ChannelCategory.STORY.getId()) {
                if (selectedItem.pluginType == 99 && !com.melvenia.common.state.NetworkState.isLoggedIn()) {
                    iCallBack.viewAction(10000, ViewActionParam.getInstance(null, false));
                    isPurchasePending = true;
                } else if (selectedItem.isFree()) {
                    playerHelper.play(playItem, selectedItem, NetworkState.ONLINE, this, this);
                } else {
                    AppUtil.prepare();
                    iCallBack.viewAction(-131073, ViewActionParam.getInstance(null, false));
                    isPurchasePending = true;
                }
                isPlaying = true;
            } else if (recentItem.isRecentlyView) {
                if (selectedItem.isFree()) {
                    playerHelper.play(playItem, selectedItem, NetworkState.ONLINE, this, this);
                } else {
                    AppUtil.prepare();
                    iCallBack.viewAction(-131073, ViewActionParam.getInstance(null, false));
                    isPurchasePending = true;
                }
                isPlaying = true;
            } else if (QualityLabels.isQualityChosen()) {
                selectedItem.quality = QualityLabels.getQuality();
                if (selectedItem.isFree()) {
                    playerHelper.play(playItem, selectedItem, NetworkState.ONLINE, this, this);
                } else {
                    iCallBack.viewAction(-131073, ViewActionParam.getInstance(null, false));
                    isPurchasePending = true;
                }
                isPlaying = true;
            } else {
                qualitySelector = new QualityDialog(
                    mContext,
                    selectedItem.getQualityList(),
                    new QualityPurchaseCallback(this, selectedItem),
                    new ClosePanelAltClickListener(this));
                qualitySelector.show();
            }
        }
	}

    /**
     * Needs selectedItem.orderAndDownloaded and opusBaseInfo to be set. An OrderStatusListener is
     * attached only when there is no login state. The QBOOK channel also passes the previous
     * content id from the local data source; both requests play OFFLINE from the stored path, with
     * this view as the result listener.
     */
    private void openDownloadedItem(CartoonCatalogueItem selectedItem) {
        boolean isLoggedIn = com.melvenia.common.state.NetworkState.hasLoginState();
        OrderStatusListener orderStatusListener = null;
        if (!isLoggedIn)
            orderStatusListener = new OrderStatusListener(this);

        isPlaying = true;
        ChannelDataSource cacheDataSource = new ChannelDataSource(mContext);
        String savePath = cacheDataSource.getContentPath(selectedItem.orderAndDownloaded.channelId, selectedItem.orderAndDownloaded.opusId, selectedItem.orderAndDownloaded.indexId);
        if (this.channelId.equals(String.valueOf(ChannelCategory.QBOOK.getId()))) {
        
            String previousIndexId = cacheDataSource.getPreviousContentId(selectedItem.orderAndDownloaded.channelId ,selectedItem.orderAndDownloaded.opusId, selectedItem.orderAndDownloaded.indexId);
            new PluginPlayRequest(mContext, isLoggedIn, selectedItem.orderAndDownloaded.channelId, selectedItem.orderAndDownloaded.opusId,
                selectedItem.orderAndDownloaded.opusName, opusBaseInfo.opusUrl, opusBaseInfo.opusWapUrl, opusBaseInfo.lastContentName, 
                opusBaseInfo.sum_count, selectedItem.orderAndDownloaded.contentId, selectedItem.orderAndDownloaded.contentName, previousIndexId, 
                savePath, selectedItem.current, selectedItem.orderAndDownloaded.quality, selectedItem.orderAndDownloaded.pluginType, 
                NetworkState.OFFLINE, selectedItem.orderAndDownloaded.indexId, selectedItem.orderAndDownloaded.savePath, orderStatusListener, this);
        } else {
            new PluginPlayRequest(mContext, isLoggedIn, selectedItem.orderAndDownloaded.channelId, selectedItem.orderAndDownloaded.opusId,
                selectedItem.orderAndDownloaded.opusName, opusBaseInfo.opusUrl, opusBaseInfo.opusWapUrl, opusBaseInfo.lastContentName, opusBaseInfo.sum_count,
                selectedItem.orderAndDownloaded.contentId, selectedItem.orderAndDownloaded.contentName, savePath, selectedItem.current, selectedItem.orderAndDownloaded.quality,
                selectedItem.orderAndDownloaded.pluginType, NetworkState.OFFLINE, selectedItem.orderAndDownloaded.indexId, selectedItem.orderAndDownloaded.savePath, orderStatusListener, this);
        }
    }
    
    /**
     * 获取作品信息接口参数
     */
    public final String[] buildOpusParams(String taskCode) {
	    // Parameter order: task code, channel id, opus id, sub-channel id.
	    return new String[]{taskCode, channelId, opusId, tibetChannelId};
    }
    
    /**
     * 图片加载后回调
     */
    @Override
    public final void onLoaded(int loaderState, Bitmap imageBitmap) {
        if (imageBitmap != null) {
            this.detailImageView.setImageBitmap(imageBitmap);
        }
    }

    @Override
    public final void viewCallBack(Object obj) {
    	// Posted rather than run inline, so the selected-count update happens after the current
    	// call returns.
    	postHandler.post(new UpdateSelectedSizeRunnable(this, obj));
    }
    
    /**
     * 改变分组的回调方法
     */
    @Override
    public final void callBackValue(QuickGroupInfo cinfo) {
        // A new group hides the grid and shows waiting, updates both range labels, empties the
        // list in place and refreshes the selected count, then requests -1114113; the page arrives
        // in handleCatalogueResult, which refills the same list.
        if(cinfo!=null){
        if (cinfo.index != currentGroupIndex) {
            // 开始刷新，进入等待状态
            setContentVisible(false);
            currentGroupIndex = cinfo.index;
            this.groupContentText.setText(cinfo.pageInfo);
            this.groupContentText2.setText(cinfo.pageInfo);
            catalogueItems.clear();
            postHandler.post(new UpdateSelectedSizeRunnable(this, null));
                // 查询新分组目录
                iCallBack.viewAction(-1114113, cinfo);
        }}
    }
    
    /**
     * Play callback: clearing isBusy lets the next entry click through.
     */
    @Override
    public final void onSuccess() {
	    isBusy = false;
	}
    
    @Override
    public final void onFailure() {
	    isBusy = false;
	}
    
    /**
     * Stores the progress on the first downloading entry whose contentAutoId equals the task code,
     * then redraws the grid even if nothing matched.
     */
    @Override
	public final void onStateChanged(String taskCode, int progress) {
		if (this.catalogueItems != null) {
			for (CartoonCatalogueItem curItem : this.catalogueItems) {
				if (curItem.orderAndDownloaded != null
    					&& curItem.orderAndDownloaded.isDownload()
    					&& curItem.orderAndDownloaded.contentAutoId.equals(taskCode)) {
    				curItem.orderAndDownloaded.progress = progress;
    				break;
    			}
			}
			
			if (this.directoryAdapter != null) {
				this.directoryAdapter.notifyDataSetChanged();
		}
			}
			}

	/**
	 * Phase 7 only asks for a full catalogue refresh. Any other phase is written as the status of
	 * the first downloading entry with the matching task code; on phase 5 the entry's history
	 * record is first removed, using the stored save path or "default_save_path" when that is
	 * empty.
	 */
	@Override
	public final void onProgressChanged(String taskCode, int phase) {
		if (this.catalogueItems != null) {
			if (phase != 7) {
    			for (CartoonCatalogueItem curItem : this.catalogueItems) {
    				if (curItem.orderAndDownloaded != null
        					&& curItem.orderAndDownloaded.isDownload()
        					&& curItem.orderAndDownloaded.contentAutoId.equals(taskCode)) {
        				
						if (phase == 5) {
							// 下载完成，更新数据库中状态
							ContentInfoDao infoDao = new ContentInfoDao(mContext);
							ContentInfoTableDto infoTableDto = (ContentInfoTableDto)infoDao.queryFirst(
									"content_autoid=?", new String[]{String.valueOf(curItem.orderAndDownloaded.contentAutoId)});
							if(infoTableDto != null) {
								HistoryDao historyDao = new HistoryModel(mContext);
								String savePath = infoTableDto.getSavePath();
								String tmpSavePath = savePath == null || "".equals(savePath) ? "default_save_path" : savePath;
								historyDao.removeHistoryEntry(
										curItem.orderAndDownloaded.opusId, 
										curItem.orderAndDownloaded.contentId, 
										tmpSavePath, 
										curItem.orderAndDownloaded.quality, 
										"default.png");
								
							}
					}
						
			        	curItem.orderAndDownloaded.status = phase;
        				
        				break;
					}
				}
				
				if (this.directoryAdapter != null) {
				this.directoryAdapter.notifyDataSetChanged();
			}
			} else {
				iCallBack.viewAction(-1179652, catalogueItems);
			}
		}
	}

	@Override
	public final void onStart() {
	    // Posts the catalogue refresh on each start; for the QBOOK channel it also calls the
	    // provider's filterChapters with the opus id and no chapter list.
	    delayHandler.post(new RefreshCatalogueRunnable(this));
	    
	    if (this.channelId.equals(ChannelCategory.QBOOK.getIdText())) {
	    	opusDataLoader.filterChapters(this.opusId, null);
	    }
    }

	@Override
	public final void onStop() {
	}
	
	/**
	 * Task ids are the entry's contentAutoId as a string. Status 4, 3, 6 or 9 resumes, 1 or 2
	 * pauses, and any other status only shows the delete-and-retry toast. Requires
	 * orderAndDownloaded to be set.
	 */
	private void toggleDownload(CartoonCatalogueItem selectedItem) {
		String tips = "";
		if (selectedItem.orderAndDownloaded.status == 4 || selectedItem.orderAndDownloaded.status == 3
				|| selectedItem.orderAndDownloaded.status == 6 || selectedItem.orderAndDownloaded.status == 9) {
			this.downloadManager.resumeDownload("" + selectedItem.orderAndDownloaded.contentAutoId);
			tips = "开始下载...";
		} else if (selectedItem.orderAndDownloaded.status == 2
				|| selectedItem.orderAndDownloaded.status == 1) {
			this.downloadManager.pauseDownload("" + selectedItem.orderAndDownloaded.contentAutoId);
			tips = "暂停下载...";
		} else {
			tips = "下载出错，请删除后重试";
		}
		
		Toast.makeText(this.mContext, tips, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Records the finished file's save path on the matching downloading entry so a later open uses
	 * it; lastModifiedTime is not stored.
	 */
	@Override
	public final void onComplete(String taskCode, long lastModifiedTime,
			String savePath) {
		if (this.catalogueItems != null) {
			for (CartoonCatalogueItem curItem : this.catalogueItems) {
				if (curItem.orderAndDownloaded != null
    					&& curItem.orderAndDownloaded.isDownload()
    					&& curItem.orderAndDownloaded.contentAutoId.equals(taskCode)) {
   					curItem.orderAndDownloaded.savePath = savePath;
    				break;
				}
			}
			
			if (this.directoryAdapter != null) {
				this.directoryAdapter.notifyDataSetChanged();
		}
			} 
			}

	/**
	 * Restores the expand arrow on both group selectors when the group popup closes.
	 */
	@Override
	public final void callBackDismiss() {
		this.groupImage.setImageResource(R.drawable.directory_expand);
		this.groupImage2.setImageResource(R.drawable.directory_expand);
	}

	/**
	 * 获取目录分页接口参数，每页100条
	 */
	public final String[] buildPageParams(int pageIndex) {
		
		// The page size of 100 must match the group size in setupDirectoryAdapter, or group ranges
		// and page contents drift apart. Example: page 3 gives {channelId, opusId, "3", "100",
		// tibetChannelId}.
		return new String[]{channelId, opusId, String.valueOf(pageIndex), String.valueOf(100), tibetChannelId};
	}

	/**
	 * 订购完成后刷新目录
	 */
	@Override
	public final void onAuthorized(int curType, String orderType, String orderResult, String tips,
							 AuthResult authResult){
		// Ignores all arguments and only asks for a catalogue refresh, so entries redraw with
		// their new order state.
		iCallBack.viewAction(-1179652, catalogueItems);
	}

	@Override
	public final void onFailure(String message){
		this.isBusy = false;
		ToastUtils.showShort(mContext, message);
	}

	@Override
	public final void OnScroll() {
		int[] directoryViewParams = new int[2];
		this.downloadOperatorLayout.getLocationOnScreen(directoryViewParams);
		int directoryTop = directoryViewParams[1];

		int[] opusIntroduceParams = new int[2];
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.detail_title);
		titleLayout.getLocationOnScreen(opusIntroduceParams);
		if (directoryTop <= titleLayout.getHeight() + opusIntroduceParams[1]) {
			downloadOperatorLayout2.setVisibility(View.VISIBLE);
		} else {
			downloadOperatorLayout2.setVisibility(View.GONE);
		}
	}
	
	/**
	 * isPlaying决定重进页面是否刷新
	 * @return
	 */
	public final boolean isPlaying() {
		return this.isPlaying;
	}
	
	/**
	 * 清除播放
	 */
	public final void clearPlaying() {
		this.isPlaying = false;
	}
	
	public final boolean isPurchasePending() {
		return isPurchasePending;
	}
	
	public final void clearPurchasePending() {
		this.isPurchasePending = false;
	}

	public final ArrayList<CartoonCatalogueItem> getCatalogueItems() {
		return catalogueItems;
			}
	
	@Override
	public final void clear() {
		// Besides the base clear, unchecks every loaded entry and dismisses any open quality
		// dialog.
		super.clear();
		if (this.catalogueItems != null && this.catalogueItems.size() > 0) {
			for (CartoonCatalogueItem curItem : catalogueItems) {
				curItem.isChecked = false;
		}
	}

		if (this.qualitySelector != null) {
			qualitySelector.dismiss();
			this.qualitySelector = null;
		}
	}

	@Override
	public final ArrayList<ChapterInfo> filterChapters(String deviceId, ArrayList<ChapterInfo> chapters) {
		return opusDataLoader.filterChapters(deviceId, chapters);
	}

	@Override
	public final ActionResult<BaseBean> requestBookInfo(String deviceId, String channelId, String infoVersion, String token) {
		return opusDataLoader.requestBookInfo(deviceId, channelId, infoVersion, token);
	}

	@Override
	public final boolean saveBookInfo(int channelId, String deviceId, String infoVersion, String token, String content, int isFree, int ctype, String cp_info, String timestamp) {
		return opusDataLoader.saveBookInfo(channelId, deviceId, infoVersion, token, content, isFree, ctype, cp_info, timestamp);
	}

	@Override
	public final void saveProgress(String deviceId, String token, String contentId, boolean allowOrder, boolean directLoad, boolean manubi) {
        playerHelper = new ContentPlayController(mContext);
        playerAction = ResourceType.qxsOnlinePlay.toString();
        playChannelCode = 509;
                   
        playItem = new CartoonItem();
        playItem.channelId = Integer.valueOf(this.channelId);
        playItem.opusId = this.opusId;
        playItem.opusName = this.opusName;
        playItem.opusUrl = opusBaseInfo.opusUrl;
        playItem.opusWapUrl = opusBaseInfo.opusWapUrl;
        playItem.sumCount = opusBaseInfo.sum_count;

        for (CartoonCatalogueItem item : catalogueItems) {
        	if (contentId.equals(item.contentId)) {
        		currentItem = item;
        		currentItem.current = "";
        		break;
	}
			}
        
        if (com.melvenia.common.state.NetworkState.isLoggedIn()) {
            if (currentItem.orderAndDownloaded != null
                    && currentItem.orderAndDownloaded.status == 5) {
                openDownloadedItem(currentItem);
			} else {
                playerHelper.play(playItem, currentItem, NetworkState.ONLINE, this, this);
				}
        } else {
            if (currentItem.orderAndDownloaded != null && currentItem.orderAndDownloaded.status == 5) {
                openDownloadedItem(currentItem);
			} else {
                if (currentItem.isFree()) {
                    playerHelper.play(playItem, currentItem, NetworkState.ONLINE, this, this);
				} else {
                    iCallBack.viewAction(-131073, ViewActionParam.getInstance(null, false));
				}
					}
				}
			}
	
	/**
	 * Caps the label: 123456 flowers show "99999+", while 99999 shows "99999"; showEggCount
	 * applies the same cap to eggs.
	 */
	private void showFlowerCount(CartoonBaseInfo bookInfo) {
		// 设置花篮数量
		int flowerNum = bookInfo.flowerNum;
		if (flowerNum > 99999) {
			flowerButton.setText("99999+");
		} else {
			flowerButton.setText("" + flowerNum);
		}
	}
	private void showEggCount(CartoonBaseInfo bookInfo) {
		// 设置鸡蛋数量
		int eggNum = bookInfo.eggNum;
		if (eggNum > 99999) {
			eggButton.setText("99999+");
		} else {
			eggButton.setText("" + eggNum);
		}
	}
	
	
	@Override
    public final void setAutoBuy(boolean showDialog){
        // Sets the activity state to 4 before requesting event 10000; the failure branch of case
        // 10000 checks that state to decide whether to tell the reader.
        activity.state = 4;
        iCallBack.viewAction(10000, ViewActionParam.getInstance(null, showDialog));
    }
}
