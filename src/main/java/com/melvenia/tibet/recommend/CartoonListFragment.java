/*
 * Shows cartoon items in two paged lists, one sorted by update time and one by click count, under
 * a single header holding the sort radio buttons. findViews builds the views and starts with the
 * time list. setListensers wires listener classes that call back into this view through its
 * package-visible fields. response handles action 49, the first page for one sort order, which
 * fills whichever list the returned order names. It also handles actions 50 and 51, the next pages
 * for the time and click lists. showListByOrder switches the visible list and moves the shared
 * header into it. Item taps end in openCartoonItem, which sends action 52.
 */
package com.melvenia.tibet.recommend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.app.view.CustomScollLoadListView;
import com.melvenia.tibet.code.SortOrder;
import com.melvenia.tibet.column.OrderedPagingBean;
import com.melvenia.tibet.controller.adapter.MusicAdapter;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class CartoonListFragment extends BaseView {

	// 以下主题相关资源声明
	private View headerView;
	/**
	 * Each list owns one of these holders as its header, because a view can have only one parent
	 * at a time.
	 */
	private FrameLayout timeHeaderHolder;
	private FrameLayout clickHeaderHolder;

	// gallery组件可以替换成容器，放大的图片
	private FrameLayout galleryContainer;

	// 表示有排序将列表的排序方式标志
	private RadioButton timeOrderButton;
	private RadioButton clickOrderButton;

	private CustomScollLoadListView timeList;
	private CustomScollLoadListView clickList;

	// 客户端增加进度条，用于dialog显示
	RelativeLayout loadingLayout;
	// 表示对应列表是否已经加载的标识
	 boolean timeLoaded = false;
	 /**
	  * Set true on the first non-empty page for that order; the order listeners then only switch
	  * lists instead of requesting again.
	  */
	 boolean clickLoaded = false;
	
	private MusicAdapter timeAdapter;
	private MusicAdapter clickAdapter;
	
	private ArrayList<CartoonItem> timeItems = new ArrayList<CartoonItem>();
	/**
	 * Accumulates every page of the time list, so the item click listener can map a row index to
	 * its item; timeItems holds only the latest page.
	 */
	ArrayList<CartoonItem> timeAllItems = new ArrayList<CartoonItem>();

	private ArrayList<CartoonItem> clickItems = new ArrayList<CartoonItem>();
	/**
	 * Accumulates every page of the click list for row-to-item lookups by the click item listener.
	 */
	ArrayList<CartoonItem> clickAllItems = new ArrayList<CartoonItem>();
	
	// 错误层，很有可能是网络环境引起的
	LinearLayout failLayout = null;

	private ImageButton retryButton = null;

	public CartoonListFragment(Context context) {
		super(context);
	}

	@Override
	protected void findViews() {
		// 以下初始化主题相关组件
		headerView = inflate(mContext, R.layout.recmd_gallery, null);
		// 轮播主题图片
		galleryContainer = (FrameLayout) headerView.findViewById(R.id.flGallery);
		// 不再使用推荐歌曲，还是列表来
		galleryContainer.setVisibility(View.GONE);
		// 以时间排序的列表选择按钮
		timeOrderButton = (RadioButton) headerView.findViewById(R.id.rbOrderByTime);
		// The time order is the default, matching the header starting in the time list's holder.
		timeOrderButton.setChecked(true);
		// 以点击排序的列表选择按钮
		clickOrderButton = (RadioButton) headerView.findViewById(R.id.rbOrderByClick);

		// 按照时间排序的列表
		timeList = (CustomScollLoadListView) findViewById(R.id.listviewByTime);
		// 按照点击排序的列表
		clickList = (CustomScollLoadListView) findViewById(R.id.listviewByClick);

		// Each list gets its own holder, and the header view moves into the holder of the visible list.
		timeHeaderHolder = new FrameLayout(mContext);
		clickHeaderHolder = new FrameLayout(mContext);
		// The header starts in the time holder; the click holder stays empty until showListByOrder
		// moves the header there.
		timeHeaderHolder.addView(headerView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		timeList.addHeaderView(timeHeaderHolder);
		clickList.addHeaderView(clickHeaderHolder);

		// 加载中以及加载失败的时候显示的层
		loadingLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
		// The loading layer stays up until the first action 49 response arrives.
		loadingLayout.setVisibility(View.VISIBLE);
		failLayout = (LinearLayout) findViewById(R.id.loading_fail);
		retryButton = (ImageButton) findViewById(R.id.loading_fail_imageview);
	}

	@Override
	protected void setListensers() {
		// 加载失败以后点击重试按钮
		retryButton.setOnClickListener(new ListRetryListener(this));

		timeList.setOnItemClickListener(new ListTimeItemClickListener(this));

		clickList.setOnItemClickListener(new ListClickItemClickListener(this));

		// 根据作品更新时间排序
		timeOrderButton.setOnCheckedChangeListener(new ListTimeOrderListener(this));

		// 根据点击量排序
		clickOrderButton.setOnCheckedChangeListener(new ListClickOrderListener(this));

	}

	@Override
	protected int getLayoutId() {
		return R.layout.tangka_fragment_view;
	}

	/**
	 * Packs the item into the six-slot array expected by action 52, with channelId first as text,
	 * then opusId, opusName, opusUrl, opusDes and tibetChannelId, in that order.
	 */
	public void openCartoonItem(CartoonItem item) {
		String[] tempArr = new String[6];
		tempArr[0] = item.channelId + "";
		tempArr[1] = item.opusId;
		tempArr[2] = item.opusName;
		tempArr[3] = item.opusUrl;
		tempArr[4] = item.opusDes;
		tempArr[5] = item.tibetChannelId;
		iCallBack.viewAction(52, tempArr);
	}
	
	/**
	 * response由于返回的东西并不知道，所以直接是需要对返回的参数进行判定的
	 */
	@Override
	public void response(int actionCode, ActionResult result) {
		switch (actionCode) {
		case 49:
			// The loading layer and the progress dialog are cleared before the result is checked,
			// so every outcome clears them.
			loadingLayout.setVisibility(View.GONE);
			ProgressDialogHelp.dismissProgressDialog();
			// A missing or failed result shows the fail layer, whose retry button hides it again
			// and re-requests action 49.
			if (result == null || !result.isSuccess()) {
				failLayout.setVisibility(View.VISIBLE);
				return;
			}
			OrderedPagingBean pagingBean = (OrderedPagingBean) result.data;
			// A null bean or an empty page changes no list and leaves the view not marked as
			// initialised.
			if (pagingBean != null
					&& (pagingBean.list != null && pagingBean.list.size() > 0)) {
				// The bean's orderBy picks the list to fill; any value other than TIME goes to the
				// click list.
				if (pagingBean.orderBy == SortOrder.TIME.getValue()) {
					timeLoaded = true;
					timeItems = pagingBean.list;
					// Appends the page to the accumulated list that row taps index into.
					timeAllItems.addAll(timeItems);
					timeAdapter = new MusicAdapter(mContext, timeItems);
					timeList.setTotalNumber(pagingBean.sumLine);
					timeList.setTotalPageNumber(pagingBean.sumPage);
					timeList.setAdapter(timeAdapter);
					// 请求更多数据是50
					timeList.setOnScrollListener(iCallBack, timeAdapter, false, 50);
					showListByOrder(SortOrder.TIME.getValue());
				} else {
					clickLoaded = true;
					clickItems = pagingBean.list;
					clickAllItems.addAll(clickItems);
					clickAdapter = new MusicAdapter(mContext, clickItems);
					clickList.setTotalNumber(pagingBean.sumLine);
					clickList.setTotalPageNumber(pagingBean.sumPage);
					clickList.setAdapter(clickAdapter);
					// 请求更多数据是51
					clickList.setOnScrollListener(iCallBack, clickAdapter, false, 51);
					showListByOrder(SortOrder.CLICK.getValue());
				}
				// Marks initialisation done only after a non-empty first page.
				setIsInitEnd(true);
			}
			break;
		case 50:
			// A failed page is reported to the time list so its loading state can end.
			if (result == null || !result.isSuccess()) {
				timeList.handleFailure();
				return;
			}
			OrderedPagingBean timePagingbean = (OrderedPagingBean) result.data;
			// A page whose orderBy is not TIME is ignored, so a reply meant for the other list
			// cannot land here.
			if (timePagingbean != null
					&& timePagingbean.orderBy == SortOrder.TIME.getValue()) {
				timeItems = timePagingbean.list;
				if (timeItems != null && timeItems.size() > 0) {
					timeAllItems.addAll(timeItems);
					timeList.handleSuccessAndAddData(timeItems);
				} else {
					// A successful but empty page is also treated as a failure by the list.
					timeList.handleFailure();
				}
			}
			break;
		case 51:
			if (result == null || !result.isSuccess()) {
				clickList.handleFailure();
				return;
			}
			OrderedPagingBean clickPagingbean = (OrderedPagingBean) result.data;
			// Pages not sorted by CLICK are ignored here; empty ones are reported as failures.
			if (clickPagingbean != null
					&& clickPagingbean.orderBy == SortOrder.CLICK.getValue()) {
				clickItems = clickPagingbean.list;
				if (clickItems != null && clickItems.size() > 0) {
					clickAllItems.addAll(clickItems);
					clickList.handleSuccessAndAddData(clickItems);
				} else {
					clickList.handleFailure();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Any order other than TIME shows the click list.
	 */
	public void showListByOrder(int order) {
		if (order == SortOrder.TIME.getValue()) {
			moveHeaderTo(timeHeaderHolder);
			timeList.setVisibility(View.VISIBLE);
			clickList.setVisibility(View.GONE);
		} else {
			moveHeaderTo(clickHeaderHolder);
			timeList.setVisibility(View.GONE);
			clickList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The header is detached from its current holder before being added to the target, and nothing
	 * happens when it is already there. After findViews the header always has one of the two
	 * holders as its parent.
	 */
	private void moveHeaderTo(FrameLayout holder) {
		if (headerView.getParent() != holder) {
			((ViewGroup) headerView.getParent()).removeView(headerView);
			holder.addView(headerView);
		}
	}

}
