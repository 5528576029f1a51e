/*
 * Shows the chapters of one work that are stored or queued for download, together with that work's
 * details. response(-10000) loads the rows into downloadList, and refreshList sorts them and binds
 * them to a new grid adapter. The download callbacks then update rows in place by contentAutoId,
 * and item clicks either toggle selection in multi-select mode or open, pause or resume a row in
 * single mode. Other response() codes fill the header, update flower and egg counts, and run the
 * whole-work ordering flow. As the registered ServiceHolder.service it also answers BookService
 * calls, delegating data work to a QBookDataProvider and opening book content online or offline.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvenia.api.ChannelCategory;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.api.enums.OrderType2;
import com.melvenia.api.enums.PromptType;
import com.melvenia.api.enums.SelectMode;
import com.melvenia.api.enums.SortOrder;
import com.melvenia.api.util.DownloadIndexDescComparator;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.android.controller.local.LocalMyDownloadActivity;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.cartoon.CartoonBaseInfo;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfo;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfoWithDirc;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.cartoon.MmsThemeBean;
import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.android.model.bean.purchase.OrderType;
import com.melvenia.android.model.bean.purchase.OrderTypeItem;
import com.melvenia.android.model.bean.table.ContentInfoTableDto;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.cache.command.ContentInfoDao;
import com.melvenia.android.model.contract.HistoryDao;
import com.melvenia.android.model.service.CartoonModelImpl;
import com.melvenia.android.model.service.ChannelDataSource;
import com.melvenia.android.model.service.HistoryModel;
import com.melvenia.android.view.adapter.DownloadingListAdapter;
import com.melvenia.app.iface.IScrollViewPullRefresh;
import com.melvenia.app.iface.IViewCallBack;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.app.view.GridViewInScrollViewLocal;
import com.melvenia.app.view.ScrollForeverTextView;
import com.melvenia.app.view.ScrollViewPullRefresh;
import com.melvenia.business.download.IgnoreListener;
import com.melvenia.business.download.PluginPlayRequest;
import com.melvenia.business.download.QBookDataProvider;
import com.melvenia.business.download.ResultListener;
import com.melvenia.business.purchase.ContentPlayController;
import com.melvenia.log.ViewActionParam;
import com.melvenia.service.ImageCache;
import com.melvenia.service.download.DownloadCompleteListener;
import com.melvenia.service.download.DownloadController;
import com.melvenia.service.download.DownloadEventListener;
import com.melvenia.service.download.DownloadStateListener;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.imagecache.ImageCallback;
import com.brinevik.pluginInterface.ContentEntity;
import com.brinevik.tibet.R;
import com.lansaNia.qbook.bean.ChapterInfo;
import com.lansaNia.qbook.listener.BookService;
import com.lansaNia.qbook.listener.ListenerHolder;
import com.lansaNia.qbook.listener.ServiceHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements the listener and callback interfaces so that this one instance can be handed to the
 * download controller, PluginPlayRequest, ImageCache, ContentPlayController and the
 * pull-to-refresh scroll view.
 */
public final class LocalDownloadView extends BaseView implements
        IScrollViewPullRefresh, IViewCallBack, IgnoreListener, ResultListener,
        DownloadStateListener, DownloadEventListener,
        DownloadCompleteListener, ImageCallback, BookService {

    /** 下载列表. */
    ArrayList<DownloadingListTableDto> downloadList;

    /** 额外列表. */
    ArrayList<DownloadingListTableDto> extraList;

    /** 适配器. */
    public DownloadingListAdapter adapter;

    /** 动漫. */
    CartoonBaseInfo cartoonInfo;

    /** 动漫. */
    CartoonBaseInfo orderInfo;

    /** 单个点击项. */
    DownloadingListTableDto selectedItem;

    /** 确认对话框. */
    ConfirmDialog confirmDialog;

    /**返回Button.*/
    Button backButton;

    /**加载中蒙板.*/
    LinearLayout enteringDetailLayout;

    /** 确认对话框. */
    ConfirmDialog orderDialog;

    /**加载中RelativeLayout.*/
    RelativeLayout waitingProgressLayout;

    /**ScrollView刷新控件.*/
    private ScrollViewPullRefresh scrollView;

    /**彩信Text.*/
    private TextView mms;

    /**主题Text.*/
    private TextView theme;

    /**列表View.*/
    GridViewInScrollViewLocal directoryGridView;

    /**下载操作界面.*/
    RelativeLayout downloadOperatorLayout;

    /**多选下载操作.*/
    RelativeLayout multiDownloadLayout;

    /**排序Button.*/
    Button orderButton;

    /**编辑Button.*/
    Button editButton;

    /**下载信息Button.*/
    Button downloadInfoButton;

    /** 图标. */
    CustomerImageView coverImage;

    /** 作者. */
    TextView authorText;

    /** 类别. */
    TextView opusTypeText;

    /** 提供商. */
    TextView providerText;

    /** 状态. */
    TextView statusText;

    /** 热度. */
    TextView attentionText;

    /** 花朵数. */
    Button flowerButton;

    /** 鸡蛋. */
    Button eggButton;

    /** 订购漫画. */
    Button orderPerOpusButton;

    /** 剧情. */
    TextView opusText;

    /** 显示全部剧情. */
    TextView opusAllText;

    /** 剧情. */
    LinearLayout introLayout;

    /** 继续. */
    Button lookAgainButton;

    /** 全选Button.*/
    Button allSelectButton;

    /** 删除Button.*/
    Button deleteButton;

    /** 已选择全部Text.*/
    TextView selectedInfoText;

    /** 全选框.*/
    ImageView allCheckImage;

    /** 透明Text.*/
    TextView transparentTopText;

    /** 透明Text.*/
    TextView transparentBottomText;

    /** 是否正在加载. */
    boolean isLoading = false;

    /** 编辑模式. */
    SelectMode editMode = SelectMode.SINGLE;

    /** 排序顺序. */
    SortOrder sortOrder = SortOrder.DESC;

    /** 点击数. */
    int clickCount = 0;

    /** 上次点击时间. */
    long lastClickTime = 0;

    /** Handler. */
    Handler handler = new PurchaseCheckHandler(this);

    /** 是否可多选. */
    boolean canCheck = false;

    /** 第一次读取. */
    boolean firstLoad = true;

    /** 下载提示. */
    ConfirmDialog downloadDialog = null;

    /** 滚动标题. */
    ScrollForeverTextView titleText = null;

    /** 加载标记. */
    private Boolean hasLoaded = false;

    /** 在线订购点击的OpusID . */
    private String pendingOpusId = "";

    /** 在线订购点击的OpusName . */
    private String pendingOpusName = "";

    /** 在线订购点击的CotentI . */
    private String pendingContentId = "";

    /**频道ID.*/
    String channelId;

    /**作品ID.*/
    String bookOpusId;

    /**名称.*/
    String opusName;

    /**提供商ID*/
    String providerId;

    /**提供商名称.*/
    String providerName;

    /**额外参数.*/
    String extraParam;

    /**下载服务.*/
    DownloadController downloadService;

    /**activity.*/
    LocalMyDownloadActivity activity;

    /**历史书籍信息.*/
    HistoryOpusInfoTableDto historyInfo;

    /** 来源标记. */
    String sourceTag;

    /** 数据提供者. */
    private QBookDataProvider dataManager;


    /**
     * 构造函数.
     * @param context
     *            context
     * @param channelId
     *            channelId
     * @param bookOpusId
     *            bookOpusId
     * @param opusName
     *            opusName
     * @param providerId
     *            providerId
     * @param providerName
     *            providerName
     * @param extraParam
     *            extraParam
     * @param downloadService
     *            downloadService
     * @param activity
     *            activity
     * @param historyInfo
     *            historyInfo
     * @param sourceTag
     *            sourceTag
     */
    public LocalDownloadView(final Context context, final String channelId,
            final String bookOpusId, final String opusName,
            final String providerId, final String providerName,
            final String extraParam,
            final DownloadController downloadService,
            final LocalMyDownloadActivity activity,
            final HistoryOpusInfoTableDto historyInfo,
            final String sourceTag) {
        // The arguments are only stored here; views are looked up later in findViews, so none of
        // these fields touch the layout yet.
        super(context);
        this.channelId = channelId;
        this.bookOpusId = bookOpusId;
        this.opusName = opusName;
        this.providerId = providerId;
        this.providerName = providerName;
        this.extraParam = extraParam;
        this.downloadService = downloadService;
        this.activity = activity;
        this.historyInfo = historyInfo;
        this.sourceTag = sourceTag;

        // Publishes this view through the static ServiceHolder field, overwriting whatever
        // instance it held before, so BookService calls reach the most recently built view.
        ServiceHolder.service = this;

        this.dataManager = new QBookDataProvider();
    }

    /**
     * 检查点击频率，过于频繁时提示休息.
     * @return 是否允许本次点击
     */
    boolean canClick() {
        // Throttle: a click within 30 s of the last allowed click raises the count, and a later
        // one resets it to 1. Refused clicks do not move lastClickTime, so the window keeps
        // counting from the last allowed click. Example: with clicks at 0 s, 1 s, … 8 s all
        // allowed (counts 1 to 9), the click at 9 s reaches 10 and is refused with the toast.
        // Every click before 38 s is refused too, and the count only resets at 38 s or later.
        boolean allowed = false;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < 30000L) {
            clickCount++;
        } else {
            clickCount = 1;
        }
        if (clickCount >= 10) {
            Toast.makeText(mContext, "休息一下吧", Toast.LENGTH_SHORT).show();
        } else {
            allowed = true;
        }
        if (allowed) {
            lastClickTime = currentTimeMillis;
        }
        return allowed;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {

    }

    /**
     * Stores the final length and file path on the first row whose contentAutoId matches.
     * contentLength is the value summed into the MB total by updateSelectionInfo.
     */
    @Override
    public void onComplete(final String contentAutoId,
            final long contentLength, final String savePath) {
        // downloadList is null until response(-10000) stores a list, so a completion reported
        // before that is dropped rather than kept for later.
        if (downloadList == null) {
            return;
        }

        for (DownloadingListTableDto item : downloadList) {
            if (item.contentAutoId.equals(contentAutoId)) {
                item.contentLength = contentLength;
                item.savePath = savePath;
                break;
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {

        // Takes the same posting route as the 1179650 branch of response(1245185), so both entry
        // points refresh the list in the same way.
        Runnable mRefreshRunnable = new RefreshRunnable(this);
        handler.post(mRefreshRunnable);

    }

    @Override
    public void onStop() {
        // Asks the activity to reload with false, then shows the deletion-success toast.
        activity.refreshList(false);
        ToastUtils.showShort(mContext, "删除成功！");
    }

    /**
     * Writes the downloaded size into the matching row's progress. updateStatusText is not called
     * because the counts it shows depend only on status.
     */
    @Override
    public void onStateChanged(final String autoId, final int downloadedSize) {

        if (downloadList == null) {
            return;
        }

        for (DownloadingListTableDto item : downloadList) {
            if (item.contentAutoId.equals(autoId)) {
                item.progress = downloadedSize;
                break;
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the matching row's status, then recounts the status line and redraws the grid. The
     * recount and redraw still run when no row matches.
     */
    @Override
    public void onProgressChanged(final String autoId, final int status) {

        if (downloadList == null) {
            return;
        }

        for (DownloadingListTableDto item : downloadList) {
            if (!item.contentAutoId.equals(autoId)) {
                continue;
            }

            // Status 5 is the value updateStatusText counts as downloaded and the value that makes
            // onItemClick open a row; moving to it removes the history entry for that content.
            if (status == 5) {
                // Looks up the stored content record by its auto id; if none exists, the history
                // entry stays and only the status changes.
                ContentInfoDao dao = new ContentInfoDao(mContext);
                ContentInfoTableDto content = (ContentInfoTableDto) dao
                        .queryFirst("content_autoid=?",
                                new String[] { String.valueOf(item.contentAutoId)});

                if (content != null) {
                    HistoryDao resumeModel = new HistoryModel(mContext);
                    String savePath = content.getSavePath();
                    // A null or empty stored path is replaced by a fixed placeholder before it is
                    // passed to removeHistoryEntry.
                    if (savePath == null || "".equals(savePath)) {
                        savePath = "default_save_path";
                    }
                    resumeModel.removeHistoryEntry(item.opusId, item.contentId,
                            savePath, item.quality, "default.png");
                }
            }

            // The status is written after the history removal, and break stops at the first
            // matching row.
            item.status = status;
            break;
        }

        // 更新状态文字
        updateStatusText();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void viewCallBack(final Object paramObject) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.local_mydownload_layout;
    }

    @Override
    protected void findViews() {

        // The title comes from the opusName given to the constructor, not from the detail data
        // loaded later.
        titleText = (ScrollForeverTextView) findViewById(R.id.detailTitle);
        titleText.setText(this.opusName);
        // 返回
        backButton = (Button) findViewById(R.id.backButton);
        // 蒙板
        waitingProgressLayout = (RelativeLayout) findViewById(
                R.id.waittingProgress);
        // 下载操作
        downloadOperatorLayout = (RelativeLayout) findViewById(
                R.id.download_operator_layout);
        // 列表
        directoryGridView = (GridViewInScrollViewLocal) findViewById(
                R.id.directory_gridview);
        multiDownloadLayout = (RelativeLayout) findViewById(
                R.id.multi_download_layout);
        // 排序按钮
        orderButton = (Button) findViewById(R.id.btn_order);
        // 编辑按钮
        editButton = (Button) findViewById(R.id.btn_download_edit);
        // 下载信息
        downloadInfoButton = (Button) findViewById(R.id.txt_download_info);
        // 全选 删除
        allSelectButton = (Button) findViewById(R.id.btn_allSelect);
        deleteButton = (Button) findViewById(R.id.btn_delete);
        // 已选信息
        selectedInfoText = (TextView) findViewById(R.id.txt_selectedInfo);
        // 透明Text
        transparentTopText = (TextView) findViewById(R.id.transparent_top);
        transparentBottomText = (TextView) findViewById(R.id.transparent_bottom);
        // 全选框
        allCheckImage = (ImageView) findViewById(R.id.is_all_check);
        // 封面图
        coverImage = (CustomerImageView) findViewById(R.id.civImageView);
        // 作者
        authorText = (TextView) findViewById(R.id.tvAuthor);
        // 类型
        opusTypeText = (TextView) findViewById(R.id.tvOpusType);
        // 提供商
        providerText = (TextView) findViewById(R.id.tvContentProvider);
        // 状态
        statusText = (TextView) findViewById(R.id.tvStatus);
        // 热度
        attentionText = (TextView) findViewById(R.id.tvAttention);
        // 花朵数
        flowerButton = (Button) findViewById(R.id.btnFlower);
        // 鸡蛋
        eggButton = (Button) findViewById(R.id.btnEgg);
        // 订购漫画
        orderPerOpusButton = (Button) findViewById(R.id.btnOrderPerOpus);
        // 动漫剧情
        opusText = (TextView) findViewById(R.id.txt_opus);
        // 显示剧情全部
        opusAllText = (TextView) findViewById(R.id.txt_opus_all);
        // 剧情layout
        introLayout = (LinearLayout) findViewById(R.id.tvIntr);
        // 继续阅读
        lookAgainButton = (Button) findViewById(R.id.btnLookAgain);
        // With no history the resume button keeps the visibility set in the layout; a viewMode of
        // -1 hides it.
        if (this.historyInfo != null) {
            if (this.historyInfo.viewMode == -1) {
                lookAgainButton.setVisibility(View.GONE);
            } else {
                lookAgainButton.setVisibility(View.VISIBLE);
            }
        }
        // 初始化多选下载布局所占高度
        multiDownloadLayout.setVisibility(View.GONE);

        enteringDetailLayout = (LinearLayout) findViewById(
                R.id.entering_detail);
        // Each bar is measured with an unspecified zero spec to get its natural height before any
        // layout pass. Measuring does not depend on visibility, so the multi-download bar gives a
        // height even though it was just set to GONE.
        int specNull = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        downloadOperatorLayout.measure(specNull, specNull);
        multiDownloadLayout.measure(specNull, specNull);
        downloadInfoButton.measure(specNull, specNull);
        int downLoadOperatorHeight = downloadOperatorLayout.getMeasuredHeight();
        int downloadInfoHeight = multiDownloadLayout.getMeasuredHeight();
        // The transparent spacers take the operator bar's height and the multi-download bar's
        // height, so the scrolling content is padded by the height of each bar.
        transparentTopText.setHeight(downLoadOperatorHeight);
        transparentBottomText.setHeight(downloadInfoHeight);
        downloadInfoButton.setVisibility(View.VISIBLE);

        scrollView = (ScrollViewPullRefresh) findViewById(
                R.id.scrollViewPullRefresh);
        // Pull-to-refresh on this scroll view calls back into pullReflesh.
        scrollView.setiScrollView(this);
        // 彩信
        mms = (TextView) findViewById(R.id.mms);
        // 主题
        theme = (TextView) findViewById(R.id.theme);
    }

    @Override
    protected void setListensers() {

        // Shows the loading mask and applies the initial SINGLE mode before any list exists.
        // refreshEditMode still sets the bar visibility and the button text here, and returns
        // before touching rows.
        showContentView(false);
        refreshEditMode();

        orderButton.setOnClickListener(new SortToggleClickListener(this));
        editButton.setOnClickListener(new ModeToggleClickListener(this));
        allSelectButton.setOnClickListener(new SelectAllClickListener(this));
        deleteButton.setOnClickListener(
                new DeleteSelectedClickListener(this));
        lookAgainButton.setOnClickListener(new ActionClickListener(this));
        introLayout.setOnClickListener(new ExpandToggleListener(this));
        flowerButton.setOnClickListener(
                new OpusActionClickListener(this));
        eggButton.setOnClickListener(
                new SecondaryOpusActionClickListener(this));
        orderPerOpusButton.setOnClickListener(
                new ViewActionClickListener(this));
        // setOnClickListener makes the bar clickable, and a disabled clickable view still consumes
        // touches without firing its listener, so taps on the bar do not reach views beneath it.
        multiDownloadLayout.setEnabled(false);
        multiDownloadLayout.setOnClickListener(
                new EmptyClickListener(this));
        // 返回
        backButton.setOnClickListener(new FinishClickListener(this));
        // 蒙板
        enteringDetailLayout.setOnClickListener(new NoOpClickListener(this));
        // 彩信
        mms.setOnClickListener(new ThemeItemClickListener(this));
        // 主题
        theme.setOnClickListener(new ThemeItemSecondClickListener(this));
    }

    /**
     * 显示内容.
     * @param isFinish
     *            是否加载完成
     */
    private void showContentView(final boolean isFinish) {
        // true shows the operator bar and the grid and hides the loading mask; false does the
        // reverse. setListensers uses false, and refreshList uses true once the adapter is bound.
        if (isFinish) {
            waitingProgressLayout.setVisibility(View.GONE);
            downloadOperatorLayout.setVisibility(View.VISIBLE);
            directoryGridView.setVisibility(View.VISIBLE);
        } else {
            waitingProgressLayout.setVisibility(View.VISIBLE);
            downloadOperatorLayout.setVisibility(View.GONE);
            directoryGridView.setVisibility(View.GONE);
        }

    }

    /**
     * 刷新下载方式.
     */
    void refreshEditMode() {

        // The mode chooses whether rows can be checked, shows or hides the multi-select bar, and
        // switches the edit button text between edit and cancel.
        boolean isCheckable = true;
        int[] checkFlags = new int[2];
        checkFlags[0] = 1;
        if (editMode.equals(SelectMode.SINGLE)) {
            isCheckable = false;
            checkFlags[1] = 0;
            multiDownloadLayout.setVisibility(View.GONE);
            editButton.setText("    编辑    ");
        } else {
            isCheckable = true;
            checkFlags[1] = 1;
            multiDownloadLayout.setVisibility(View.VISIBLE);
            editButton.setText("    取消    ");
        }

        // With no rows, canCheck and adapter.editMode keep their old values. refreshList copies
        // canCheck into each new adapter and then calls this method again, so the two stay in step
        // once a list exists.
        if (downloadList == null || downloadList.size() <= 0) {
            return;
        }
        // Each row gets the checkable flag. The adapter and canCheck updates sit inside the loop,
        // so they run once per row with the same value.
        for (DownloadingListTableDto dto : downloadList) {
            dto.isCanCheck = isCheckable;
            if (adapter != null) {
                adapter.editMode = isCheckable;
                canCheck = isCheckable;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新已选择的状态.
     */
    void updateSelectionInfo() {

        // Sums the byte lengths and counts the checked rows, then shows the count and the size in
        // MB to one decimal, rounded half up. Example: checked rows of 1,048,576, 2,097,152 and
        // 524,288 bytes total 3,670,016 bytes, which is 3.5 MB, so the text reads 已选择3话，共3.5MB.
        long totalFileSize = 0;
        int selectedNum = 0;
        for (DownloadingListTableDto detail : downloadList) {
            if (detail.isChecked) {
                totalFileSize += detail.contentLength;
                selectedNum++;
            }
        }

        // 全部选中时显示全选框
        if (selectedNum != 0 && selectedNum == downloadList.size()) {
            allCheckImage.setVisibility(View.VISIBLE);
        } else {
            allCheckImage.setVisibility(View.GONE);
        }

        double fileMBSize = Double.valueOf(totalFileSize)
                / (1024 * 1024);
        BigDecimal bigDecimal = new BigDecimal(fileMBSize).setScale(1, BigDecimal.ROUND_HALF_UP);
        selectedInfoText.setText("已选择" + selectedNum + "话，共" + bigDecimal
                + "MB");
    }

    /**
     * 列表项点击.
     * @param view
     *            被点击的项
     * @param position
     *            位置
     */
    public void onItemClick(final View view, final int position) {
        // The grid is disabled while the click is handled and re-enabled at the end. Dialogs and
        // background loaders started here finish later, so the grid is usable again while they
        // run.
        directoryGridView.setEnabled(false);
        if (adapter != null) {

            // The position indexes downloadList directly; this works because the adapter is built
            // from that same sorted list.
            selectedItem = downloadList.get(position);

            ImageView checkImage = (ImageView) view.findViewById(R.id.is_check);
            ImageView downloadStatus = (ImageView) view.findViewById(R.id.download_status);
            // In edit mode the clicked row's check icon and isChecked flag are flipped directly on
            // the item view, and the totals are recounted. Nothing changes if the view has no
            // check image.
            if (adapter.editMode) {
                if (downloadStatus != null) {
                    downloadStatus.setVisibility(View.GONE);
                }

                if (checkImage != null) {
                    if (!selectedItem.isChecked) {
                        checkImage.setVisibility(View.VISIBLE);
                        selectedItem.isChecked = true;

                    } else {
                        checkImage.setVisibility(View.GONE);
                        selectedItem.isChecked = false;
                    }
                    updateSelectionInfo();
                }
            } else {
                if (checkImage != null) {
                    checkImage.setVisibility(View.GONE);
                }

                if (downloadStatus != null) {
                    downloadStatus.setVisibility(View.VISIBLE);
                    // A finished row whose pluginType is 99 needs a login. Without one, a
                    // notification dialog is shown; with one, the order status is loaded on the
                    // default thread pool behind a progress dialog. Any other plugin type opens
                    // directly.
                    if (selectedItem.status == 5) {
                        if (selectedItem.pluginType == 99) {
                            // 未登录时先弹出提示
                            if (!com.melvenia.common.state.NetworkState.isLoggedIn()) {
                                OrderConfirmClickListener confirmClickListener = new OrderConfirmClickListener(
                                        this);
                                this.downloadDialog = new ConfirmDialog(
                                        mContext,
                                        PromptType.NOTIFICATION,
                                        mContext.getString(R.string.txt_online_plugin_notification),
                                        mContext.getString(R.string.txt_btn_confirm),
                                        confirmClickListener,
                                        mContext.getString(R.string.txt_btn_cancel),
                                        null);
                                this.downloadDialog.showDialog();
                            } else {
                                ProgressDialogHelp.showProgressDialog(mContext);
                                Runnable task = new OrderStatusLoader(this);
                                ThreadPools.executeDefault(task);
                            }
                        } else {
                            openContent(selectedItem);
                        }
                    } else if (selectedItem.status == 2
                            || selectedItem.status == 1) {
                        toggleDownload(selectedItem);
                    } else {
                        if (com.melvenia.common.state.NetworkState.isLoggedIn()) {
                            toggleDownload(selectedItem);
                        } else {
                            // currentTab records which flow asked for view action 10000, the same
                            // action saveProgress and onIgnored send. response(10000) reads it
                            // only on failure, where tab 5 reports false.
                            activity.currentTab = 1;
                            activity.viewAction(
                                    10000,
                                    ViewActionParam.getInstance(null, false));
                        }
                    }
                }
            }
        }
        directoryGridView.setEnabled(true);
    }

    /**
     * 打开内容.
     * @param selectedItem
     *            selectedItem
     */
    void openContent(final DownloadingListTableDto selectedItem) {

        // Without a login state a PayResultCallback is passed; with one, the callback argument is
        // null.
        boolean loginIgnote = com.melvenia.common.state.NetworkState.hasLoginState();
        PayResultCallback resultCallback = null;
        if (!loginIgnote) {
            resultCallback = new PayResultCallback(this);
        }

        ChannelDataSource dataSource = new ChannelDataSource(mContext);
        if (selectedItem != null) {
            // The content path is looked up from the row's channel, opus and index ids. The row's
            // own savePath is passed separately as a later argument.
            String savePath = dataSource.getContentPath(
                    selectedItem.channelId, selectedItem.opusId,
                    selectedItem.indexId);
            // QBOOK is decided by this view's channelId, not the row's. That form passes the
            // previous content id, found with bookOpusId and the row's indexId, and an empty extra
            // parameter. The other form passes extraParam and no previous id.
            if (channelId != null
                    && channelId.equals(
                            String.valueOf(ChannelCategory.QBOOK.getId()))) {
                String previousContentId = dataSource.getPreviousContentId(ChannelCategory.QBOOK.getId(),
                        bookOpusId, selectedItem.indexId);
                new PluginPlayRequest(mContext,
                        loginIgnote, selectedItem.channelId, selectedItem.opusId,
                        selectedItem.opusName, providerId, providerName, "", 0,
                        selectedItem.contentId, selectedItem.contentName,
                        previousContentId, savePath, selectedItem.markPage,
                        selectedItem.quality, selectedItem.pluginType,
                        NetworkState.OFFLINE, selectedItem.indexId,
                        selectedItem.savePath, resultCallback, this);
            } else {
                new PluginPlayRequest(mContext,
                        loginIgnote, selectedItem.channelId, selectedItem.opusId,
                        selectedItem.opusName, providerId, providerName, extraParam,
                        0, selectedItem.contentId, selectedItem.contentName,
                        savePath, selectedItem.markPage, selectedItem.quality,
                        selectedItem.pluginType, NetworkState.OFFLINE, selectedItem.indexId,
                        selectedItem.savePath, resultCallback, this);
            }
        }

    }

    /**
     * 切换下载.
     * @param selectedItem2
     *            selectedItem2
     */
    private void toggleDownload(
            final DownloadingListTableDto selectedItem2) {
        // Statuses 3, 4, 6 and 9 resume and statuses 1 and 2 pause; ids are sent as strings. Any
        // other status keeps the error text, so status 0 or 7, for example, shows only
        // 下载出错，请删除后重试.
        String toastString = "下载出错，请删除后重试";

        if (selectedItem2.status == 4
                || selectedItem2.status == 3
                || selectedItem2.status == 6
                || selectedItem2.status == 9) {

            downloadService.resumeDownload("" + selectedItem2.contentAutoId);
            toastString = "开始下载...";
        } else if (selectedItem2.status == 2
                || selectedItem2.status == 1) {
            downloadService.pauseDownload(selectedItem2.contentAutoId + "");
            toastString = "暂停下载...";
        }

        Toast.makeText(mContext, toastString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void response(final int actionType, final ActionResult actionResult) {
        // Dispatches on the action code of each asynchronous result. Most branches check code 0
        // for success before reading actionResult.data.
        switch (actionType) {
        case -10042:
            ProgressDialogHelp.showProgressDialog(mContext);
            break;

        case -10000:
            if (actionResult.code == 0) {

                // The loaded list replaces the old one as received. applyHistoryProgress runs
                // before refreshList so that the new adapter already sees the restored markPage.
                downloadList = (ArrayList<DownloadingListTableDto>) actionResult.data;

                if (downloadList != null) {
                    applyHistoryProgress();
                    refreshList();
                    this.setIsInitEnd(true);
                }

                // A null or empty result warns only on the first successful load. Failures show a
                // separate toast and leave hasLoaded unchanged.
                if ((downloadList == null || downloadList.size() <= 0)
                        && !this.hasLoaded) {
                    Toast.makeText(mContext,
                            "还没有下载过该作品，请到详情页下载或直接观看",
                            Toast.LENGTH_SHORT).show();
                }
                this.hasLoaded = true;
            } else {
                Toast.makeText(mContext, "获取下载数据失败！", Toast.LENGTH_SHORT).show();
            }
            break;

        case 10000:
            if (actionResult.code == 0) {
                // Non-Integer data, or null data that fails unboxing, throws inside the try and
                // falls back to status 0, which matches no branch and does nothing.
                int status = 0;
                try {
                    status = (Integer) actionResult.data;
                } catch (Exception e) {
                    status = 0;
                }

                // 根据返回的状态继续之前的操作
                if (status == 1) {
                    // Statuses 1 and 2 resume the toggle or open that onItemClick started for
                    // selectedItem. Status 3 restarts the order-status load.
                    toggleDownload(this.selectedItem);
                } else if (status == 2) {
                    openContent(this.selectedItem);
                } else if (status == 3) {
                    ProgressDialogHelp.showProgressDialog(mContext);
                    Runnable task = new OrderStatusLoader(this);
                    ThreadPools.executeDefault(task);
                } else if (status == 44) {
                    this.iCallBack.viewAction(1572872,
                            this.historyInfo);
                } else if (status == 33) {
                    // 查找历史记录对应的已下载内容
                    DownloadingListTableDto itemDownloaded = null;
                    // This branch needs both historyInfo and downloadList to be set. The first row
                    // with the history's contentId becomes selectedItem, and its order status is
                    // then loaded.
                    for (int i = 0; i < this.downloadList.size(); ++i) {
                        if (this.historyInfo.contentId.equals(
                                this.downloadList.get(i).contentId)) {
                            itemDownloaded = this.downloadList.get(i);
                            break;
                        }
                    }
                    if (itemDownloaded != null) {
                        this.selectedItem = itemDownloaded;
                        ProgressDialogHelp.showProgressDialog(mContext);
                        ThreadPools.executeDefault(new OrderStatusLoader(this));
                    } else {
                        ToastUtils.showShort(mContext,
                                "请下载后观看");
                    }
                } else if (status == 4) {
                    // Opens the content saved by saveProgress while it waited for a login.
                    openOnlineContent(pendingOpusId, pendingOpusName,
                            pendingContentId);
                } else if (status == 5) {
                    ListenerHolder.listener.onStateChanged(true);
                }

            } else {
                // On failure, only the flow that set currentTab to 5 (setAutoBuy) is told false
                // through ListenerHolder.
                if (activity.currentTab == 5) {
                    ListenerHolder.listener.onStateChanged(
                            false);
                }
            }
            break;

        case 1114113:

            if (actionResult.code == 0) {
                // Each row returned by the delete is removed from the list by equality.
                // refreshList and updateSelectionInfo then run even on failure, so the sort and
                // the totals are always rebuilt.
                ArrayList<DownloadingListTableDto> data = (ArrayList<DownloadingListTableDto>) actionResult.data;

                for (DownloadingListTableDto item : data) {
                    downloadList.remove(item);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            refreshList();
            updateSelectionInfo();
            break;
        case 1114114:

            if (actionResult.code == 0) {
            }
            break;

        case 1179652:
            if (actionResult.code == 0) {
                if (this.confirmDialog != null) {
                    // 关闭弹出框
                    this.confirmDialog.dismissDialog();
                }
            }
            break;

        // 下载监听器
        case 1245185:
            if (actionResult.code == 0) {
                // The data is cast and unboxed without a guard: 1179650 attaches this view as
                // state, download and complete listener and posts a refresh, while 1179651
                // detaches all three by passing null.
                int result = (Integer) actionResult.data;
                switch (result) {
                case 1179650:

                    if (downloadService != null) {
                        downloadService.setStateListener(this);

                        downloadService.setDownloadListener(this);

                        downloadService.setCompleteListener(this);
                    }

                    Runnable task = new RefreshRunnable(this);
                    handler.post(task);

                    break;

                case 1179651:

                    if (downloadService != null) {
                        downloadService.setStateListener(null);

                        downloadService.setDownloadListener(null);

                        downloadService.setCompleteListener(null);
                    }

                    break;
                default:
                    break;
                }
            }

            break;

        case 1376257:
            if (actionResult.code == 0) {
                // Fills the header from the base info; a null detail object or null base info
                // leaves the header unchanged.
                CartoonDetailInfo cartoonDetailInfo = (CartoonDetailInfo) actionResult.data;
                if (cartoonDetailInfo != null) {
                    this.cartoonInfo = cartoonDetailInfo.baseInfo;

                    if (this.cartoonInfo != null) {
                        // 作者
                        this.authorText.setText(getResources().getString(
                                R.string.txt_author)
                                + this.cartoonInfo.authorName);
                        // 类型
                        String cartoonType = "";

                        if (this.cartoonInfo.tagValue != null) {
                            cartoonType = this.cartoonInfo.tagValue;
                        }
                        this.opusTypeText.setText(getResources().getString(
                                R.string.opus_category)
                                + "：" + cartoonType);
                        // 动画状态
                        if (this.cartoonInfo.status == 1 && this.cartoonInfo.status != -1) {
                            this.statusText.setText(getResources().getString(
                                    R.string.txt_status) + "完结");
                        } else {
                            this.statusText.setText(getResources().getString(
                                    R.string.txt_status) + "连载");
                        }
                        // 提供商
                        this.providerText.setText(getResources().getString(
                                R.string.txt_content_provider)
                                + this.cartoonInfo.cpName);
                        // 人数
                        this.attentionText.setText(getResources().getString(
                                R.string.txt_peoplenum)
                                + this.cartoonInfo.attention);
                        setFlowerCount(this.cartoonInfo);
                        setEggCount(this.cartoonInfo);
                        // 动漫剧情
                        this.opusText.setText(this.cartoonInfo.opusDesc);
                        /*
                         * 剧情说明较长可展开
                         */
                        if (this.cartoonInfo.opusDesc != null && !"".equals(this.cartoonInfo.opusDesc)) {
                        } else {
                            this.opusAllText.setVisibility(View.GONE);
                        }
                        this.opusText.setMaxLines(3);

                        // When a notice exists it is appended after a newline and coloured red
                        // from the end of the description to the end of the text. Example:
                        // description "abc" and notice "xy" give "abc\nxy", whose length is 6, so
                        // the span covers indices 3 to 6, the newline and the notice.
                        if (this.cartoonInfo.opusNotice == null
                                || this.cartoonInfo.opusNotice.equals("")) {
                            this.opusText.setText(this.cartoonInfo.opusDesc);
                        } else {
                            String fullInfo = this.cartoonInfo.opusDesc + "\n"
                                    + this.cartoonInfo.opusNotice;
                            int descLength =
                                    this.cartoonInfo.opusDesc.length();
                            int fullLength = fullInfo.length();
                            SpannableStringBuilder style = new SpannableStringBuilder(
                                    fullInfo);
                            style.setSpan(
                                    new ForegroundColorSpan(0xffff0000),
                                    descLength, fullLength,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            this.opusText.setText(style);
                        }
                        // Posted to the TextView's queue so it runs after the view has taken the
                        // new text and line limit.
                        this.opusText.post(new CollapseHintRunnable(this));

                        // 整本是否可购买
                        if (this.cartoonInfo.isSupportWholeOrder()) {
                            this.orderPerOpusButton
                                    .setVisibility(View.VISIBLE);
                        } else {
                            this.orderPerOpusButton.setVisibility(View.GONE);
                        }
                        // 彩信
                        if (this.cartoonInfo.mmsOpusId != null
                                && !this.cartoonInfo.mmsOpusId
                                        .equals("")) {
                            // The tag carries a MmsThemeBean for the click listener; without an
                            // mms opus id the view keeps its layout visibility and gets no tag.
                            // The theme view below works the same way.
                            this.mms.setVisibility(View.VISIBLE);
                            MmsThemeBean mms = new MmsThemeBean();
                            mms.channelId = ChannelCategory.COLOREDCOMIC
                                    .getId();
                            mms.opusId = this.cartoonInfo.mmsOpusId;
                            this.mms.setTag(mms);
                        }
                        // 查看主题
                        if (this.cartoonInfo.themeOpusId != null
                                && !this.cartoonInfo.themeOpusId
                                        .equals("")) {
                            this.theme.setVisibility(View.VISIBLE);
                            MmsThemeBean theme = new MmsThemeBean();
                            theme.channelId = ChannelCategory.THEME
                                    .getId();
                            theme.opusId = this.cartoonInfo.themeOpusId;
                            theme.opusName = this.cartoonInfo.themeOpusName;
                            this.theme.setTag(theme);
                        }

                    }
                }
            }
            break;

        case 1441793:
            if (actionResult.code == 0) {
                CartoonDetailInfoWithDirc cartoonDetailInfoWithDirc = (CartoonDetailInfoWithDirc) actionResult.data;
                if (cartoonDetailInfoWithDirc != null) {
                    // When the server returns fresh base info it replaces cartoonInfo. Otherwise
                    // the local count is raised by one and the flower, egg and update flags are
                    // set in place, which needs cartoonInfo to exist from an earlier detail load.
                    this.cartoonInfo = cartoonDetailInfoWithDirc.baseInfo;
                } else {
                    this.cartoonInfo.flowerNum++;
                    this.cartoonInfo.is_flower = 1;
                    this.cartoonInfo.is_egg = 1;
                    this.cartoonInfo.isNeedUpdate = true;
                }

                // 显示花朵数量
                setFlowerCount(this.cartoonInfo);
                // 刷新本地数据中的动漫信息
                refreshOpusInfoAsync(this.cartoonInfo, this.channelId, this.bookOpusId);
                ToastUtils.showShort(mContext, actionResult.message);
            } else {
                // On failure the message is shown unless it is empty or equals cancel, so a
                // cancelled action ends silently. The egg branch below follows the same rules.
                if (actionResult.message != null && !"".equals(actionResult.message)
                        && !"cancel".equals(actionResult.message)) {
                    ToastUtils.showShort(mContext, actionResult.message);
                }
            }
            break;
        case 1507329:
            if (actionResult.code == 0) {
                CartoonDetailInfoWithDirc cartoonDetailInfoWithDirc = (CartoonDetailInfoWithDirc) actionResult.data;
                if (cartoonDetailInfoWithDirc != null) {
                    this.cartoonInfo = cartoonDetailInfoWithDirc.baseInfo;
                } else {
                    this.cartoonInfo.eggNum++;
                    this.cartoonInfo.is_flower = 1;
                    this.cartoonInfo.is_egg = 1;
                    this.cartoonInfo.isNeedUpdate = true;
                }
                // 显示鸡蛋数量
                setEggCount(this.cartoonInfo);
                // 刷新本地数据中的动漫信息
                refreshOpusInfoAsync(this.cartoonInfo, this.channelId, this.bookOpusId);
                ToastUtils.showShort(mContext, actionResult.message);
            } else {
                if (actionResult.message != null && !"".equals(actionResult.message)
                        && !"cancel".equals(actionResult.message)) {
                    ToastUtils.showShort(mContext, actionResult.message);
                }
            }
            break;

        case 1638408:
            // The activity list is refreshed and the order button re-enabled before the result
            // code is checked, so both happen on failure too.
            this.activity.refreshList(false);
            // 恢复操作按钮状态
            this.orderPerOpusButton.setEnabled(true);
            if (actionResult.code == 0) {
                CartoonDetailInfoWithDirc cartoonDetailInfoWithDirc = (CartoonDetailInfoWithDirc) actionResult.data;
                if (cartoonDetailInfoWithDirc != null) {
                    this.orderInfo = cartoonDetailInfoWithDirc.baseInfo;
                    if (this.orderInfo != null) {
                        // If the work is already ordered, the button is locked as ordered. If not,
                        // the price, the per-opus order type and the manbi flag are sent as view
                        // action 3145737 to fetch the order options, behind a progress dialog.
                        if (this.orderInfo.wholeOrdered == 1) {
                            this.orderPerOpusButton.setText(getResources().getString(
                                    R.string.had_order));
                            this.orderPerOpusButton.setEnabled(false);
                            this.orderPerOpusButton
                                    .setBackgroundResource(R.drawable.play_btn_grey);
                            // The refresh uses cartoonInfo, not the orderInfo that was just
                            // loaded.
                            refreshOpusInfoAsync(this.cartoonInfo, this.channelId, this.bookOpusId);
                        } else {
                            ProgressDialogHelp.showProgressDialog(mContext);

                            String price = this.orderInfo.product_money;

                            this.iCallBack.viewAction(
                                    3145737,
                                    new String[] {
                                            price, OrderType2.OPUS_PER.toString(),
                                            this.orderInfo.isSupportManbiOrder });
                        }
                    }
                }
            }
            break;
        case 2097160:
            if (actionResult.code == 0) {
                // 订阅成功才能刷新按钮
                this.orderInfo.wholeOrdered = 1;
                this.orderPerOpusButton.setText(getResources().getString(
                        R.string.had_order));
                this.orderPerOpusButton
                        .setBackgroundResource(R.drawable.play_btn_grey);
                this.orderPerOpusButton.setEnabled(false);
                ToastUtils.showShort(mContext, actionResult.message);
                // 刷新作品信息
                refreshOpusInfoAsync(this.cartoonInfo, this.channelId, this.bookOpusId);
            }
            ProgressDialogHelp.dismissProgressDialog();
            break;
        case 3145737:
            // Closes the progress dialog opened by the 1638408 branch before the order options are
            // shown.
            ProgressDialogHelp.dismissProgressDialog();
            if (actionResult.code == 0) {
                OrderType orderType = (OrderType) actionResult.data;
                if (orderType != null) {
                    OrderTypeItem bookOrderType = orderType.orderTypeItem;
                    if (bookOrderType != null) {
                        // The confirm dialog shows the item's spendingTip; confirming passes that
                        // OrderTypeItem on, and cancelling goes to the dismiss listener.
                        OrderTypeClickListener confirmClickListener = new OrderTypeClickListener(
                                this, bookOrderType);

                        DismissDialogClickListener cancelClickListener = new DismissDialogClickListener(
                                this);
                        this.orderDialog = new ConfirmDialog(
                                mContext,
                                PromptType.NOTIFICATION,
                                bookOrderType.spendingTip,
                                mContext.getResources()
                                        .getString(R.string.txt_btn_confirm),
                                confirmClickListener,
                                mContext.getResources()
                                        .getString(R.string.txt_btn_cancel),
                                cancelClickListener);
                        this.orderDialog.showDialog();

                    }
                }
            } else {
                // 显示失败的提示
                if (actionResult.message != null && !actionResult.message.equals("")) {
                    ToastUtils.showShort(mContext, actionResult.message);

                } else {
                    ToastUtils.showShort(mContext,
                            "获取信息失败");
                }

            }
            break;

        case 4194306:
            if (actionResult != null) {
                if (actionResult.isSuccess()) {
                    HistoryOpusInfoTableDto history = (HistoryOpusInfoTableDto) actionResult.data;
                    // Newer reading history replaces historyInfo, and its page is copied into the
                    // matching row's markPage.
                    this.historyInfo = history;
                    applyHistoryProgress();
                }
            }
            break;

        default:
            break;
        }

    }

    /**
     * 刷新作品信息.
     * @param cartoonInfo
     *            作品信息
     * @param channelId
     *            channelId
     * @param bookOpusId
     *            bookOpusId
     */
    private void refreshOpusInfoAsync(final CartoonBaseInfo cartoonInfo,
            final String channelId, final String bookOpusId) {
        // Each call starts a new plain Thread rather than using ThreadPools, and passes this view
        // so the runnable can report back.
        CartoonModelImpl modelImplLoader = new CartoonModelImpl();
        Thread thread = new Thread(new CartoonLoadRunnable(this,
                modelImplLoader, cartoonInfo, channelId, bookOpusId));
        thread.start();
    }

    /**
     * 更新状态文字.
     */
    private void updateStatusText() {

        if (downloadList == null) {
            return;
        }

        // Rows in status 5 count as downloaded, and every other row counts as downloading.
        // Example: 8 rows with 5 finished give 已下载：5话；下载中：3话.
        int downelNum = 0;
        for (DownloadingListTableDto item : downloadList) {
            if (item.status == 5) {
                downelNum++;
            }
        }

        int totalNum = downloadList.size();
        int downloadingNum = totalNum - downelNum;
        downloadInfoButton.setText("已下载：" + downelNum + "话；下载中："
                + downloadingNum + "话");
    }

    /**
     * 加载列表.
     */
    void refreshList() {
        // 排序
        DownloadIndexDescComparator comp = new DownloadIndexDescComparator();

        // 章节排序
        if (downloadList != null && downloadList.size() > 0) {
            // Sorts downloadList itself, so item positions in onItemClick follow this order.
            Collections.sort(downloadList, comp);
        }

        // 填充列表
        adapter = new DownloadingListAdapter(mContext, downloadList, this);

        // 多选 单选模式
        adapter.editMode = this.canCheck;

        directoryGridView.setAdapter(adapter);
        // Evicts the image cache entry keyed by providerId each time the list is rebuilt.
        ImageCache imageCache = new ImageCache(mContext, 0, this);
        imageCache.evict(this.providerId);
        // 刷新单选/多选
        refreshEditMode();
        updateStatusText();
        updateSelectionInfo();
        allCheckImage.setVisibility(View.GONE);
        // Every refresh resets sortOrder to DESC and sets the order button to offer ascending.
        this.sortOrder = SortOrder.DESC;
        orderButton.setBackgroundResource(R.drawable.asc_order_btn_selector);
        orderButton.setText(mContext.getString(R.string.txt_asc));

        // 显示列表
        showContentView(true);
    }

    /**
     * 刷新本地下载.
     */
    void refreshDownloads() {
        // Shows the list loaded by response(-10000) again, with the states the download callbacks
        // wrote into it. Before that first load there is nothing to show; the -10000 request that
        // follows loads it.
        if (downloadList != null) {
            refreshList();
        }
    }

    /**
     * 应用历史阅读进度.
     */
    private void applyHistoryProgress() {
        // Only the first row whose contentId matches the history gets its markPage. openContent
        // passes markPage to PluginPlayRequest, so the page is carried into the next open.
        if (downloadList != null) {
            for (DownloadingListTableDto item : downloadList) {
                if (this.historyInfo != null
                        && item.contentId.equals(this.historyInfo.contentId)) {
                    item.markPage = this.historyInfo.current;
                    break;
                }
            }
        }
    }

    @Override
    public void onLoaded(final int what, final Bitmap object) {

        // The request code is ignored, and a null bitmap keeps the current cover.
        if (object != null) {
            coverImage.setImageBitmap(object);
        }
    }

    @Override
    public void pullReflesh() {
        // Pull-to-refresh is forwarded to the callback as view action 1179653 with no argument.
        this.iCallBack.viewAction(1179653, null);
    }

    @Override
    public ArrayList<ChapterInfo> filterChapters(final String text,
            final ArrayList<ChapterInfo> chapters) {
        // Like the other BookService methods, this passes its arguments straight to the data
        // provider and returns its result.
        return this.dataManager.filterChapters(text, chapters);
    }

    @Override
    public ActionResult<BaseBean> requestBookInfo(final String firstText,
            final String secondText, final String thirdText, final String fourthText) {
        return this.dataManager.requestBookInfo(firstText, secondText, thirdText, fourthText);
    }

    @Override
    public boolean saveBookInfo(final int kind, final String firstText,
            final String secondText, final String thirdText, final String fourthText,
            final int firstNumber, final int secondNumber, final String fifthText,
            final String sixthText) {
        return this.dataManager.saveBookInfo(kind, firstText, secondText, thirdText, fourthText,
                firstNumber, secondNumber, fifthText, sixthText);
    }

    /**
     * 打开书籍内容.
     *
     * @param opusId
     *            opusId
     * @param opusName
     *            opusName
     * @param contentId
     *            contentId
     * @param isOnline
     *            是否在线
     * @param isFree
     *            isFree
     * @param autoBuy
     *            autoBuy
     */
    @Override
    public void saveProgress(final String opusId, final String opusName,
            final String contentId, final boolean isOnline,
            final boolean isFree, final boolean autoBuy) {

        // Online content opens at once only when it is free and autoBuy is set. Free content
        // without autoBuy and paid content both need a login: without one, the ids are kept as
        // pending, currentTab is set to 4 and view action 10000 is requested. response(10000)
        // status 4 later opens them.
        if (isOnline) {
            if (isFree) {
                if (autoBuy) {
                    openOnlineContent(opusId, opusName, contentId);
                } else {
                    boolean loginState = com.melvenia.common.state.NetworkState.isLoggedIn();
                    if (loginState) {
                        openOnlineContent(opusId, opusName, contentId);
                    } else {
                        // 记录待打开的内容
                        this.activity.currentTab = 4;
                        this.pendingOpusId = opusId;
                        this.pendingOpusName = opusName;
                        this.pendingContentId = contentId;
                        // 切换出登陆框
                        this.activity.viewAction(
                                10000,
                                ViewActionParam.getInstance(null, false));
                    }
                }
            } else {
                boolean loginState = com.melvenia.common.state.NetworkState.isLoggedIn();
                if (loginState) {
                    openOnlineContent(opusId, opusName, contentId);
                } else {
                    // 记录待打开的内容
                    this.activity.currentTab = 4;
                    this.pendingOpusId = opusId;
                    this.pendingOpusName = opusName;
                    this.pendingContentId = contentId;
                    // 切换出登陆框
                    this.activity.viewAction(10000,
                            ViewActionParam.getInstance(null, false));
                }
            }
        } else {
            // 读取本地内容信息后离线打开
            Context context = mContext;

            // Offline opens always use the QBOOK channel and read the stored content record to
            // fill a ContentEntity.
            int channelId = ChannelCategory.QBOOK.getId();
            ContentEntity entity = new ContentEntity();

            ContentInfoDao contentInfoDao = new ContentInfoDao(context);
            ContentInfoTableDto info = contentInfoDao
                    .getContentInfo(channelId, opusId,
                            contentId);

            if (info != null) {
                entity.setContentType(1);
                entity.setSourceType(1);
                entity.setContentId(contentId);
                entity.setContentName(info.getContentName());
                entity.setEpisodeIndex(0);

                ChannelDataSource dataSource = new ChannelDataSource(context);
                String savePath = dataSource.getContentPath(
                        channelId, opusId, info.getIndexId());
                // The entity fields carry values for the request below: subtitle holds the content
                // path, playUrl the previous content id, flags the index id and coverUrl the
                // stored save path. This matches the argument order of openContent's QBOOK
                // request.
                entity.setSubtitle(savePath);
                String previousContentId = dataSource.getPreviousContentId(channelId, opusId,
                        info.getIndexId());
                entity.setPlayUrl(previousContentId);

                entity.setFlags(info.getIndexId());

                entity.setCoverUrl(info.getSavePath());

                entity.setQuality(info.getQuality());

            }

            // The request is still built when no stored record exists, using whatever the unfilled
            // entity returns. The QBOOK id fills the plugin-type slot, markPage is empty, and this
            // view is both result and second listener.
            boolean loginFlag = com.melvenia.common.state.NetworkState.hasLoginState();

            new PluginPlayRequest(this.mContext, loginFlag, ChannelCategory.QBOOK.getId(), // 频道ID
                    opusId, opusName, "", "", "", 0, contentId, entity
                    .getContentName(), entity.getPlayUrl(), entity
                            .getSubtitle(), "", entity.getQuality(), ChannelCategory.QBOOK.getId(),
                    NetworkState.OFFLINE, entity.getFlags(), entity.getCoverUrl(), this, this);
        }
    }

    /**
     * 在线打开内容.
     * @param opusId
     *            opusId
     * @param name
     *            name
     * @param contentId
     *            contentId
     */
    private void openOnlineContent(final String opusId, final String name,
            final String contentId) {

        // Builds a minimal item with the QBOOK channel, empty URLs and a zero count, plus a
        // catalogue entry carrying only the content id, then plays it online with this view as
        // listener.
        ContentPlayController playController = new ContentPlayController(
                mContext);
        CartoonItem item = new CartoonItem();
        item.channelId = ChannelCategory.QBOOK.getId();
        // 作品信息
        item.opusId = opusId;
        item.opusName = name;
        item.opusUrl = "";
        item.opusWapUrl = "";
        item.sumCount = 0;

        // 章节信息
        CartoonCatalogueItem catalogueItem = new CartoonCatalogueItem();
        catalogueItem.contentId = contentId;
        playController.play(item, catalogueItem, NetworkState.ONLINE, null, this);
    }

    @Override
    public void onIgnored() {
        // Sends the same view action 10000 that saveProgress uses to bring up the login box.
        this.activity.viewAction(10000,
                ViewActionParam.getInstance(null, false));
    }

    /**
     * 设置花朵数.
     * @param cartoonInfo2
     *            作品信息
     */
    private void setFlowerCount(final CartoonBaseInfo cartoonInfo2) {
        // Counts above 99999 show as 99999+, and 99999 itself shows as a plain number; for example
        // 123456 displays as 99999+. setEggCount applies the same cap.
        int flowerNum = cartoonInfo2.flowerNum;
        if (flowerNum > 99999) {
            flowerButton.setText("99999+");
        } else {
            flowerButton.setText(flowerNum + "");
        }
    }

    /**
     * 设置鸡蛋数.
     * @param cartoonInfo2
     *            作品信息
     */
    private void setEggCount(final CartoonBaseInfo cartoonInfo2) {
        int eggCount = cartoonInfo2.eggNum;
        if (eggCount > 99999) {
            eggButton.setText("99999+");
        } else {
            eggButton.setText(eggCount + "");
        }
    }

    @Override
    public void setAutoBuy(final boolean autoBuy) {
        // Sets currentTab to 5 so that a failed response(10000) reports false through
        // ListenerHolder, then sends the autoBuy flag through iCallBack rather than through the
        // activity.
        this.activity.currentTab = 5;
        this.iCallBack.viewAction(10000,
                ViewActionParam.getInstance(null, autoBuy));
    }
}
