/*
 * A ListView that asks for further pages as the user scrolls to its end, with a footer that spins
 * while loading, shows an end-of-data text, or offers a tap to retry after a failure. The caller
 * wires it up through setOnScrollListener(callback, adapter, ...) and reports totals through
 * setTotalNumber and setTotalPageNumber. The scroll listener requests the next page through
 * asyncLoadData. The caller then reports the outcome with handleSuccessAndAddData, handleSuccess
 * or handleFailure. loadEnabled blocks a second request until a success, while currentPageNumber,
 * loadedCount and totalPageCount decide when loading stops, and resetParams sets this paging state
 * back to zero for a fresh list.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * 类介绍： 自定义ListView加载更多
 */
public class CustomScollLoadListView extends ListView{
	
	private String tag = "CustomScrollLoadListView";
	
	CustomScrollLoadingDialog loadingFooter;
	ProgressBar footerProgress;
	TextView footerText;
	BaseListViewAdapter baseAdapter;
	/**
	 * Server total turned into list rows by setTotalNumber; loading only fires while the last
	 * visible row index is not past it.
	 */
	int totalPageCount = 0;
	int loadedCount = 0;// listview显示 当前总条数
	/**
	 * Index of the last visible data row with header views left out, updated on every scroll
	 * callback.
	 */
	int lastVisibleIndex = 0;
	int totalItemCount = 0;
	int firstVisibleIndex = 0;
	int totalPages = 1;// 总页数，用于设置无更多数据的footer
	
	/**
	 * Cleared when a request is sent and set again in handleSuccess, so one fling cannot send two
	 * requests.
	 */
	boolean loadEnabled = true;

	int currentPageNumber = 0;
	private boolean hasPageLimit = false;
	private int pageId;
	private ActionCallBack loadAction = null;

	private Context context; // 上下文
	private int lastScrollState = 0; // 上一次滚动的状态

	private float touchDownY; // 触屏的Y轴
	private IScrollDirection scrollDirection; // 滚动方向监听

	/**
	 * Sets only the divider and builds no loading footer; the footer, its progress bar and its
	 * text are created only by the constructor that takes attributes.
	 */
	public CustomScollLoadListView(Context context) {
		super(context);
		this.context = context;
		setDivider(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.dividing_lines)));
	}

	public CustomScollLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The footer starts hidden and disabled; handleFailure enables it, so only a failed load
		// makes it respond to taps.
		loadingFooter = new CustomScrollLoadingDialog(context, R.layout.loading_footer);
		addFooterView(loadingFooter);
		loadingFooter.setVisibility(GONE);
		loadingFooter.setEnabled(false);
		loadingFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				footerProgress.setVisibility(VISIBLE);
				if(footerText.getVisibility() == VISIBLE)
					footerText.setVisibility(GONE);
				// 点击重新加载 页码为上一次请求 数量依旧设置为-1
				asyncLoadData(-1);
				// Disabled again so repeated taps cannot send more requests before the outcome
				// arrives.
				loadingFooter.setEnabled(false);
			}
		});
		footerProgress = (ProgressBar) loadingFooter.findViewById(R.id.footerpb);
		footerText = (TextView) loadingFooter.findViewById(R.id.footertv);
	}
	
	/**
	 * 设置滚动监听
	 * @param paramActionCallBack
	 * @param adapter
	 * @param hasPgLimit
	 * @param pageId
	 */
	public void setOnScrollListener(final ActionCallBack paramActionCallBack,
			final BaseListViewAdapter adapter,final boolean hasPgLimit,final int pageId){
		
		this.baseAdapter = adapter;
		this.hasPageLimit = hasPgLimit;
		this.pageId = pageId;
		this.loadAction = paramActionCallBack;
		// With an empty adapter no scroll listener is installed, so scrolling never triggers
		// paging for this setup.
		if(adapter.getCount() == 0)//判断数据为空时删除底部Loading
			removeEmptyFooter();
		else
			setOnScrollListener(new OnScrollListener() {
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// Example: firstVisibleItem 5, 4 visible items and 1 header give index 7.
					lastVisibleIndex = firstVisibleItem + visibleItemCount - 1 - getHeaderViewsCount();
					CustomScollLoadListView.this.totalItemCount = totalItemCount;
					firstVisibleIndex = firstVisibleItem;
				}

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					// Loading is considered only when the last visible row reaches the last loaded
					// row without passing the server total, the list is flinging or idle, and
					// pages remain.
					if(lastVisibleIndex >= loadedCount -1  && lastVisibleIndex <= totalPageCount-1 
							&& (scrollState==OnScrollListener.SCROLL_STATE_FLING || scrollState==OnScrollListener.SCROLL_STATE_IDLE)
							&& currentPageNumber < totalPages){
						// The extra -1 treats one item as the footer, leaving the number of data
						// rows in loadedCount.
						setCurrentTotalNumber(view.getCount()-1 - getHeaderViewsCount());
						if(loadedCount < totalPageCount && totalPageCount>1 && loadEnabled){
							if(view.getVisibility() == VISIBLE){
								loadingFooter.setVisibility(VISIBLE);
								footerProgress.setVisibility(VISIBLE);
								footerText.setVisibility(GONE);
								loadEnabled = false;
								//没有向服务器请求 页码默认取加载完成后的页码
								asyncLoadData(-1);
							}
						}
					}
					// Clearing and setting images is left to the adapter, and it happens only once
					// scrolling has stopped.
					if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
						//清除图片， 加载可视图片
						baseAdapter.clearImageByIndex(getFirstVisiblePosition(), getLastVisiblePosition());
						baseAdapter.setImageByIndex( getFirstVisiblePosition(), getLastVisiblePosition());
					}
					
					baseAdapter.setScrollState(scrollState);
				}
			});
	}
	
	public void setScrollDirection(IScrollDirection scrollDirection) {
		this.scrollDirection = scrollDirection;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownY = y;
			break;

		case MotionEvent.ACTION_UP:
			// A finger moving down the screen (up Y greater than down Y) reports
			// scrollDirectionUp, the reverse reports scrollDirectionDown, and an unchanged Y
			// reports nothing.
			if (touchDownY < y) {
				if (scrollDirection != null){
					scrollDirection.scrollDirectionUp();
				}
			} else if (touchDownY > y){
				if (scrollDirection != null){
					scrollDirection.scrollDirectionDown();
				}
			}

			break;

		default:
			break;
		}
		// The event always reaches ListView, so scrolling and clicks work whether or not a
		// direction listener is set.
		return super.onTouchEvent(ev);
	}

	/**
	 * 显示加载
	 */
	public void asyncLoadData(int needLoadNumber) {
		// Any argument other than -1 keeps i at 1 and so requests page 2; -1 requests
		// currentPageNumber + 1, e.g. page 4 after page 3.
		int i = 1;
		switch (needLoadNumber) {
		case -1:// 点击加载更多
			i = currentPageNumber;
			break;
		default:
			break;
		}
		// The page goes out as a string together with the pageId given to setOnScrollListener, so
		// loadAction must already be set.
		loadAction.viewAction(pageId, String.valueOf(i + 1));
	}
	
	/**
	 * 设置服务器返回的总数
	 * @param totalNumber
	 */
	public void setTotalNumber(int totalNumber){
		if(null!= baseAdapter){
			int num = baseAdapter.getGridItemNum();
			if(num != 0){
				// Ceiling division by the adapter's items per row, e.g. 25 items at 2 per row give
				// 13 rows.
				totalPageCount = totalNumber%num==0?totalNumber/num:totalNumber/num+1;// 综合多列计算真实数目
			}else
				totalPageCount = totalNumber;
		}else
			totalPageCount = totalNumber;
	}

	/**
	 * 设置分页用的总页数
	 * @param total_page
	 */
	public void setTotalPageNumber(int total_page){
		totalPages = total_page;
		// The footer is only removed when this total is 1 or less.
		removeEmptyFooter();
	}

	public void setCurrentPageNumber(int number){
		this.currentPageNumber = number;
	}

	public void setCurrentTotalNumber(int number){
		this.loadedCount = number;
	}

	/**
	 * 加载成功处理
	 */
	public void handleSuccess(){
		loadEnabled = true;
		if(hasPageLimit){
			// With a page limit, loading stops after page 10 or once every row is loaded; the
			// footer then shows the end text and stays disabled.
			if(currentPageNumber == 10 || loadedCount == totalPageCount){
				loadingFooter.setVisibility(VISIBLE);
				footerProgress.setVisibility(GONE);
				footerText.setText(R.string.txt_loading_end);
				footerText.setVisibility(VISIBLE);
				loadingFooter.setEnabled(false);
				loadEnabled = false;
				return ;
			}
		}else{
			if(loadedCount == totalPageCount){
				loadingFooter.setVisibility(VISIBLE);
				footerProgress.setVisibility(GONE);
				footerText.setText(R.string.txt_loading_end);
				footerText.setVisibility(VISIBLE);
				loadingFooter.setEnabled(false);
				footerText.setClickable(false);
				loadEnabled = false;
				return ;
			}
		}

		// Only a load that was not the last advances the page counter and hides the footer.
		currentPageNumber = currentPageNumber + 1;
		loadingFooter.setVisibility(GONE);
		if(footerText.getVisibility() == VISIBLE)
			footerText.setVisibility(GONE);
	}

	/**
	 * 加载成功添加数据统一处理
	 * @param datas 要添加的数据
	 */
	public void handleSuccessAndAddData(ArrayList<?> datas){
		if(null!= datas){
			datas.size();
			baseAdapter.addDatas(datas);
			baseAdapter.notifyDataSetChanged();
			// loadedCount follows the adapter count after the append, and handleSuccess compares
			// it with the total.
			loadedCount = baseAdapter.getCount();
		}
		// Runs even when datas is null, so the page counter still advances.
		handleSuccess();
	}

	/**
	 * 加载失败通用处理
	 */
	public void handleFailure(){
		// loadEnabled stays false here, so scrolling sends nothing more; a tap on the now enabled
		// footer is the way to retry.
		loadingFooter.setVisibility(VISIBLE);
		loadingFooter.setEnabled(true);
		footerProgress.setVisibility(GONE);
		footerText.setText(context.getString(R.string.look_fail));
		footerText.setVisibility(VISIBLE);
	}
	
	/**
	 * 设置新的baseadapter
	 * @param adapter
	 */
	public void setNewAdapter(BaseListViewAdapter adapter) {
		// Unlike setAdapter, this does not hand the adapter to ListView or change the page
		// counter.
		baseAdapter = adapter;
		baseAdapter.notifyDataSetChanged();
    	loadedCount = baseAdapter.getCount();
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
    	// A non-null adapter must be a BaseListViewAdapter, or the cast throws ClassCastException.
    	if(null!= adapter){
    		loadedCount = adapter.getCount();
    		baseAdapter = (BaseListViewAdapter) adapter;
    	}
    	// Advances the page counter even for a null adapter, so the first adapter moves it from 0
    	// to 1.
    	currentPageNumber = currentPageNumber + 1;
	}

	public void removeLoadingDialog() {
		loadingFooter.setVisibility(GONE);
	}
	
	public void showLoadingDialog() {
		loadingFooter.setVisibility(VISIBLE);
	}
	
	/**
	 * 删除底部Loading
	 */
	private void removeEmptyFooter() {
		// The footer is removed only with an adapter set, at most one page, and exactly one
		// footer, which is taken to be loadingFooter.
		if(null!= getAdapter()){
			if(totalPages <= 1){
				boolean hasNoFooter = (this.getFooterViewsCount() == 1);
				if(hasNoFooter){
					removeFooterView(loadingFooter);
					baseAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * 重置参数
	 */
	public void resetParams(){
		if(this.baseAdapter != null && this.baseAdapter.getList()!= null){
			this.baseAdapter.getList().clear();
			// Setting the adapter again after clearing its list refreshes the view; the page
			// increment setAdapter makes is undone further down.
			setAdapter(this.baseAdapter);
		}

		footerProgress.setVisibility(VISIBLE);
		footerText.setVisibility(GONE);
		
		// Puts the footer back if removeEmptyFooter took it off.
		if(this.getFooterViewsCount() == 0)
			this.addFooterView(loadingFooter);// 初始时addFooterView
		loadingFooter.setVisibility(View.GONE);
		loadEnabled = true;
		totalPageCount = 0;
		loadedCount = 0;
		lastVisibleIndex = 0;
		currentPageNumber = 0;
		// With totalPages at 0, scrolling loads nothing until setTotalPageNumber is called again.
		totalPages = 0;
	}
}
