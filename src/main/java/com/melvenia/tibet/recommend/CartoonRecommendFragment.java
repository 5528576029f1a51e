/*
 * Shows the same pair of time- and click-sorted paged lists as the list view. Its header also
 * carries a looping gallery of recommended items, with one indicator dot per item. Action 49 fills
 * the gallery only once, on the first reply with recommended items, and fills the first page of
 * the list named by the reply's orderBy. Action 49 counts its items in rows of three. Actions 50
 * and 51 append further pages. A failed first-page request falls back to a list already loaded for
 * the checked order. startAutoScroll and stopAutoScroll control an AutoScrollTask chain on the
 * handler, which reads gallery, galleryAdapter, handler and scrollTask directly.
 */
package com.melvenia.tibet.recommend;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.melvenia.android.model.bean.BasePagingTibetColumnBean;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.view.adapter.CartoonGridItemAdapter;
import com.melvenia.android.view.adapter.RecommendGalleryAdapter2;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.app.view.CustomScollLoadListView;
import com.melvenia.android.view.CustomGalleryView;
import com.melvenia.app.view.MyViewPager;
import com.melvenia.tibet.code.SortOrder;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class CartoonRecommendFragment extends BaseView {

	// 以下主题相关资源声明

	private View headerView;
	private FrameLayout timeHeaderHolder;
	private FrameLayout clickHeaderHolder;

	// gallery组件，放大推荐内容
	CustomGalleryView gallery;
	/**
	 * Null until the first non-empty recommended list arrives; AutoScrollTask checks it before
	 * moving the gallery.
	 */
	RecommendGalleryAdapter2 galleryAdapter;

	// 用于滑动时候当做圆点指示的颗粒组件
	RadioGroup indicatorButtonGroup;
	/**
	 * One indicator per gallery item, each with its index as its view id.
	 */
	private RadioButton[] indicatorButtons;

	RelativeLayout loadingLayout;

	// 表示对应列表是否已经加载的标识
	boolean timeLoaded = false;
	boolean clickLoaded = false;

	// 表示Gallery是否加载的标识
	private boolean galleryLoaded = false;

	// 表示有排序将列表的排序方式标志
	RadioButton timeOrderButton;
	private RadioButton clickOrderButton;

	public CustomScollLoadListView timeList;
	public CustomScollLoadListView clickList;

	private MyViewPager viewPager;

	public CartoonRecommendFragment(Context context, MyViewPager viewPager) {
		super(context);
		this.viewPager = viewPager;
	}

	// 表示Gallery当前的位置
	private int currentPosition;
	
	/**
	 * A no-argument Handler posts to the looper of the thread that constructs this view, so the
	 * scroll ticks run there.
	 */
	Handler handler = new Handler();
	
	/**
	 * A single shared instance, so removeCallbacks can find and cancel whatever tick is pending.
	 */
	final Runnable scrollTask = new AutoScrollTask(this);
	
	public final void startAutoScroll() {
		// Any pending tick is removed first, so only one chain of ticks runs.
		handler.removeCallbacks(scrollTask);
		// Uses the same three-second delay that AutoScrollTask uses when it reposts itself.
		handler.postDelayed(scrollTask, 3000);
	}
	
	public final void stopAutoScroll() {
		handler.removeCallbacks(scrollTask);
	}
	
	private ArrayList<CartoonItem> timeItems = new ArrayList<CartoonItem>();
	private ArrayList<CartoonItem> timeAllItems = new ArrayList<CartoonItem>();
	private CartoonGridItemAdapter timeListAdapter;

	private ArrayList<CartoonItem> clickItems = new ArrayList<CartoonItem>();
	private ArrayList<CartoonItem> clickAllItems = new ArrayList<CartoonItem>();
	private CartoonGridItemAdapter clickListAdapter;

	// gallery内容列表
	ArrayList<CartoonItem> galleryItems = new ArrayList<CartoonItem>();

	private int timeOffset = 0;;
	private int clickOffset = 0;

	// 页面编号
	private int pageNumber = 1;
	// 错误层，很有可能是网络环境引起的
	LinearLayout failLayout = null;

	private ImageButton retryButton = null;

	@Override
	protected void findViews() {
		// 以下初始化主题相关组件
		headerView = inflate(mContext, R.layout.recmd_gallery, null);
		// 轮播主题图片
		gallery = (CustomGalleryView) headerView.findViewById(R.id.fgFillGallery);
		// Hands the pager to the gallery.
		gallery.setViewPager(viewPager);
		// 存放小圆点
		indicatorButtonGroup = (RadioGroup) headerView
				.findViewById(R.id.radioGroupList);
		// 以时间排序的列表选择按钮
		timeOrderButton = (RadioButton) headerView
				.findViewById(R.id.rbOrderByTime);
		// Time order is checked first, so the retry listener requests the time order until the
		// user switches.
		timeOrderButton.setChecked(true);
		// 以点击排序的列表选择按钮
		clickOrderButton = (RadioButton) headerView
				.findViewById(R.id.rbOrderByClick);

		// 按照时间排序的列表
		timeList = (CustomScollLoadListView) findViewById(R.id.listviewByTime);

		// 按照点击排序的列表
		clickList = (CustomScollLoadListView) findViewById(R.id.listviewByClick);

		// Each list gets its own holder, and the header view moves into the holder of the visible list.
		timeHeaderHolder = new FrameLayout(mContext);
		clickHeaderHolder = new FrameLayout(mContext);
		timeHeaderHolder.addView(headerView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		// Both lists get their holder now; only the time holder contains the header at first.
		timeList.addHeaderView(timeHeaderHolder);
		clickList.addHeaderView(clickHeaderHolder);

		// 加载中以及加载失败的时候显示的层
		loadingLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
		loadingLayout.setVisibility(View.VISIBLE);
		failLayout = (LinearLayout) findViewById(R.id.loading_fail);
		retryButton = (ImageButton) findViewById(R.id.loading_fail_imageview);
	}

	@Override
	protected void setListensers() {
		// 加载失败以后点击重试按钮
		retryButton.setOnClickListener(new RecommendRetryListener(this));

		gallery.setOnItemClickListener(new RecommendGalleryItemClickListener(this));

		gallery.setOnItemSelectedListener(new RecommendGallerySelectedListener(this));

		// 根据作品更新时间排序
		timeOrderButton
				.setOnCheckedChangeListener(new RecommendTimeOrderListener(this));

		// 根据点击量排序
		clickOrderButton
				.setOnCheckedChangeListener(new RecommendClickOrderListener(this));

	}

	@Override
	protected int getLayoutId() {
		return R.layout.tangka_fragment_view;
	}

	/**
	 * response由于返回的东西并不知道，所以直接是需要对返回的参数进行判定的
	 */
	@Override
	public void response(int actionCode, ActionResult result) {
		switch (actionCode) {
		case 49:
			// On failure, a list already loaded for the checked order stays visible; otherwise
			// both lists are hidden and the fail layer is shown.
			if (result == null || !result.isSuccess()) {
				loadingLayout.setVisibility(View.GONE);
				ProgressDialogHelp.dismissProgressDialog();
				if (timeOrderButton.isChecked() && timeLoaded) {
					showListByOrder(SortOrder.TIME.getValue());
				} else if (clickOrderButton.isChecked() && clickLoaded) {
					showListByOrder(SortOrder.CLICK.getValue());
				} else {
					timeList.setVisibility(View.GONE);
					clickList.setVisibility(View.GONE);

					failLayout.setVisibility(View.VISIBLE);
				}
				return;
			}
			// recomList feeds the gallery, and list feeds the time or click list chosen by
			// orderBy.
			BasePagingTibetColumnBean recientry = (BasePagingTibetColumnBean) result.data;
			if (recientry != null) {
				failLayout.setVisibility(View.GONE);
				
				// Replaced on every successful reply, even after the gallery is built, and may
				// become null.
				galleryItems = recientry.recomList;
				
				// 初始化主题内容
				if(!galleryLoaded && galleryItems != null && galleryItems.size() > 0) {
					final ArrayList<CartoonItem>  tempList = galleryItems;
					galleryAdapter = new RecommendGalleryAdapter2(mContext, tempList);
					gallery.setAdapter(galleryAdapter);
					if(tempList != null) {
						int tempLen = tempList.size();
						if(tempLen > 0) {
							indicatorButtons = new RadioButton[tempLen];
							indicatorButtonGroup.removeAllViews();
							// Each indicator is laid out at 10 by 10 pixels.
							RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(10, 10);
							for(int i = 0; i < tempLen; i ++) {
								// The radio button is taken out of its inflated wrapper and
								// detached from it, so it has no parent when added to the group.
								LinearLayout ll = (LinearLayout) inflate(mContext, R.layout.home_radiobutton, null);
								RadioButton rb = (RadioButton) ll.findViewById(R.id.radiobutton);
								ll.removeAllViews();
								indicatorButtons[i] = rb;
								// The id equals the item index, which the selection listener
								// relies on when it looks the dots up by child index.
								indicatorButtons[i].setId(i);
								if(i==tempLen-1){
									params.setMargins(5, 0, 5, 0);
								}
								indicatorButtonGroup.addView(indicatorButtons[i], params);
							}
						}
						int tempSize = tempList.size();
						int tempPosition = currentPosition;
						if(tempSize > 0) {
							// Example: with 3 items, a saved position of 5 is reset to 0.
							if(tempSize <= tempPosition) {
								tempPosition = 0;
							}
							// 从较大的偏移处开始，使Gallery可以向两侧循环滑动
							gallery.setSelection(tempPosition + tempSize * 500);
						}
					}
					galleryLoaded = true;
				}
				
				// An empty list leaves the loading layer dismissed but shows no list. A loaded list
				// marks the view initialised, so reselecting the tab does not load page 1 again.
				if ((recientry.list != null && recientry.list.size() > 0)) {
					if (recientry.orderBy == SortOrder.TIME.getValue()) {
						timeLoaded = true;
						timeItems = recientry.list;
						timeAllItems.addAll(timeItems);
						timeListAdapter = new CartoonGridItemAdapter(mContext,
								timeItems,iCallBack);
						// 每行3部作品，换算成行数
						int totalNumber = recientry.sumLine;
						// Example: sumLine 10 gives 10 / 3 + 1 = 4 rows, and sumLine 9 gives
						// exactly 3.
						if (totalNumber % 3 == 0) {
							totalNumber = totalNumber / 3;
						} else {
							totalNumber = totalNumber / 3 + 1;
						}
						timeList.setTotalNumber(totalNumber);
						timeList.setTotalPageNumber(recientry.sumPage);
						timeList.setAdapter(timeListAdapter);
						// 请求更多数据是50
						timeList.setOnScrollListener(iCallBack, timeListAdapter,
								false, 50);
						showListByOrder(SortOrder.TIME.getValue());
					} else {
						clickLoaded = true;
						clickItems = recientry.list;
						clickAllItems.addAll(clickItems);
						clickListAdapter = new CartoonGridItemAdapter(mContext,
								clickItems,iCallBack);
						// Same ceiling division into rows of three as for the time list.
						int totalNumber = recientry.sumLine;
						if (totalNumber % 3 == 0) {
							totalNumber = totalNumber / 3;
						} else {
							totalNumber = totalNumber / 3 + 1;
						}
						clickList.setTotalNumber(totalNumber);
						clickList.setTotalPageNumber(recientry.sumPage);
						clickList.setAdapter(clickListAdapter);
						// 请求更多数据是51
						clickList.setOnScrollListener(iCallBack, clickListAdapter,
								false, 51);
						showListByOrder(SortOrder.CLICK.getValue());
					}
					setIsInitEnd(true);
				}
			}
			// Reached after any successful reply, including an empty one, so the loading layer and
			// dialog never stay up.
			loadingLayout.setVisibility(View.GONE);
			ProgressDialogHelp.dismissProgressDialog();
			break;
		case 50:
			if (result == null || !result.isSuccess()) {
				timeList.handleFailure();
				return;
			}
			BasePagingTibetColumnBean timePagingbean = (BasePagingTibetColumnBean) result.data;
			// Pages sorted by anything but TIME are ignored; empty pages are reported to the list
			// as failures.
			if (timePagingbean != null
					&& timePagingbean.orderBy == SortOrder.TIME.getValue()) {
				timeItems = timePagingbean.list;
				if (timeItems != null && timeItems.size() > 0) {
					// 将获取到的数据添加到已获取数据列表中
					timeAllItems.addAll(timeItems);
					timeList.handleSuccessAndAddData(timeItems);
				} else {
					timeList.handleFailure();
				}
			}
			break;
		case 51:
			if (result == null || !result.isSuccess()) {
				clickList.handleFailure();
				return;
			}
			BasePagingTibetColumnBean clickPagingbean = (BasePagingTibetColumnBean) result.data;
			// Only pages sorted by CLICK are appended to the click list.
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
	 * Any order other than TIME shows the click list along with the header.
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
	 * Moves the shared header only when it is not already in the target holder, detaching it first
	 * because a view can have just one parent.
	 */
	private void moveHeaderTo(FrameLayout holder) {
		if (headerView.getParent() != holder) {
			((ViewGroup) headerView.getParent()).removeView(headerView);
			holder.addView(headerView);
		}
	}

}
