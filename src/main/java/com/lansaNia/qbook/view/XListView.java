/*
 * Extends ListView with pull-down refresh and pull-up load more. While the top row is visible, a
 * drag grows the header by the drag distance divided by dragRatio; while the last item is visible,
 * it grows the footer's bottom margin instead. On release the list compares these sizes with
 * headerRefreshHeight and loadMoreThreshold, calls the XListListener, and animates the header or
 * footer back through the Scroller, which computeScroll applies frame by frame. The list registers
 * itself as its own scroll listener and forwards events to the listener that callers set. Callers
 * end a cycle with stopRefresh, stopLoadMore or finishLoad.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.brinevik.tibet.R;
import com.lansaNia.qbook.adapter.BaseItemAdapter;
import com.lansaNia.qbook.bean.ReadingSession;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    private String tag = "XListView";

    /**
     * Raw Y of the last event in the current gesture; -1 means no gesture is in progress, and the
     * next event reseeds it.
     */
    private float lastY = -1; // save event y

    /**
     * Animates the header height or the footer margin back after release; scrollTarget tells
     * computeScroll which of the two it drives.
     */
    private Scroller scroller; // used for scroll back

    // the interface to trigger refresh and load more.
    XListListener listener;

    // -- header view
    private XListViewHeader header;
    // header view content
    RelativeLayout headerContent;
    // header's time
    private TextView headerTimeText;
    // header height that triggers a refresh
    int headerRefreshHeight;
    /**
     * When false, releasing a drag never starts a refresh, though the header still stretches.
     */
    private boolean pullRefreshEnabled = true; // 是否启用下拉刷新功能
    /**
     * True from a release past headerRefreshHeight until stopRefresh or finishLoad; while set,
     * resetHeader parks the header at headerRefreshHeight instead of closing it.
     */
    private boolean refreshing = false; // is refreashing.

    // -- footer view
    XListViewFooter footer;
    private boolean loadMoreEnabled; // 是否启用加载更多功能
    /**
     * Keeps a second onLoadMore from firing while one is pending; stopLoadMore, finishLoad and
     * enableLoadMore clear it.
     */
    boolean loadingMore; // is loading more
    /**
     * Keeps repeated setAdapter calls from adding the footer more than once.
     */
    private boolean footerAdded = false;
    /**
     * Same value as XListViewFooter.STATE_NORMAL.
     */
    private final int stateNormal = 0;
    /**
     * Same value as XListViewFooter.STATE_READY.
     */
    private final int stateReady = 1;

    /**
     * Length in milliseconds of each scroll-back animation.
     */
    private final int scrollDuration = 400; // scroll back duration
    /**
     * The footer's bottom margin, in pixels, must exceed this to arm or start load more.
     */
    private final int loadMoreThreshold = 50; // at bottom, trigger
    // load more.
    
    // drag distance is divided by this ratio
    private final float dragRatio = 1.8f;

    // 0: header is scrolled back, 1: footer is scrolled back
    private int scrollTarget;

    // 滚动监听
    private OnScrollListener scrollListener; // user's scroll listener

    // the outer component that the XListView is belong to
    private SilidingHorizontalScrollView horizontalScroll = null;
    public boolean touchEnabled = false;

    private Context context;
    private BaseItemAdapter<ReadingSession> adapter;
    /**
     * Item count from the last onScroll, which includes header and footer views; onTouchEvent
     * compares it with the last visible position to tell when the end of the list is showing.
     */
    private int totalItemCount;
    /**
     * Set on each ACTION_DOWN; false while the outer horizontal view is open, so that gesture's
     * moves are not handled here.
     */
    private boolean touchActive = true;
    /**
     * Both flags are set only when scrolling settles to idle; see onScrollStateChanged.
     */
    public boolean atBottom = false;
    public boolean atTop = false;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);

    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    /**
     * 设置对应的外部滑动对象
     */
    public final void setHorizontalScrollView(SilidingHorizontalScrollView view) {
        horizontalScroll = view;
    }

    /**
     * Creates the scroller, the header and the footer; the footer is only built here and is added
     * to the list in setAdapter.
     */
    private void initView(Context context) {
        // The decelerate interpolator makes each scroll-back slow down as it nears its end.
        scroller = new Scroller(context, new DecelerateInterpolator());
        // XListView need the scroll event, and it will dispatch the event to
        // user's listener (as a proxy).
        super.setOnScrollListener(this);
        // init header view
        header = new XListViewHeader(context);
        headerContent = (RelativeLayout) header
                .findViewById(R.id.xlistview_header_content);
        headerTimeText = (TextView) header.findViewById(R.id.xlistview_header_time);
        // The header is added while its container has zero height, so it takes no space until it
        // is dragged open.
        addHeaderView(header);
        // init footer view
        footer = new XListViewFooter(context);
        // init header height
        header.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutHeightListener(this));
    }

    /**
     * Any adapter passed here must be a BaseItemAdapter<ReadingSession>, or the cast throws
     * ClassCastException.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = (BaseItemAdapter<ReadingSession>) adapter;
        // make sure XListViewFooter is the last footer view, and only
        // add once.
        if (!footerAdded) {
            footerAdded = true;
            // The footer is added before super.setAdapter so that ListView wraps the adapter
            // together with it.
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    /**
     * enable pull up load more feature.
     */
    public final void enableLoadMore() {
        loadMoreEnabled = true;
        if (!loadMoreEnabled) {
            footer.hide();
            footer.setOnClickListener(null);
        } else {
            // Clears any pending load flag and shows the footer in its normal state.
            loadingMore = false;
            footer.show();
            footer.setState(stateNormal);
            // both "pull up" and "click" will invoke load more.
            footer.setOnClickListener(new FooterClickListener(this));
        }
    }

    /**
     * 开始加载更多
     */
    void startLoadMore() {
        // Takes the same steps as a release past loadMoreThreshold in onTouchEvent: mark loading,
        // show the loading footer, then notify the listener.
        loadingMore = true;
        footer.setState(XListViewFooter.STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * 停止刷新
     */
    public final void stopRefresh() {
        // Does nothing unless a refresh is running; otherwise resetHeader closes the header fully,
        // because refreshing is already false.
        if (refreshing) {
            refreshing = false;
            resetHeader();
        }
    }

    /**
     * 停止加载更多
     */
    public final void stopLoadMore() {
        // The footer collapses even when no load was running.
        footer.hide();
        if (loadingMore == true) {
            loadingMore = false;
            footer.setState(stateNormal);
        }
    }

    /**
     * Animates the header to its resting height: zero normally, or headerRefreshHeight while a
     * refresh runs and the header is stretched past it. Example: refreshing at height 150 with
     * headerRefreshHeight 100 scrolls from 150 by -50 down to 100 over scrollDuration.
     */
    private void resetHeader() {
        int height = header.getVisibleHeight();
        if (height == 0) // not visible.
            return;
        // refreshing and header isn't shown fully. do nothing.
        if (refreshing && height <= headerRefreshHeight) {
            // A refreshing header at or below the threshold is left where it is.
            return;
        }
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (refreshing && height > headerRefreshHeight) {
            finalHeight = headerRefreshHeight;
        }
        scrollTarget = 0; // back to header
        // The scroller moves Y from height by the difference; computeScroll copies each value into
        // the header height.
        scroller.startScroll(0, height, 0, finalHeight - height, scrollDuration);
        // trigger computeScroll
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no ACTION_DOWN has reseeded lastY, this event seeds it, so the first move delta is
        // zero.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                // 判断外部滑动对象状态
                if ((horizontalScroll != null && horizontalScroll.isOpen)) {
                    touchActive = false;
                } else {
                    touchActive = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchActive) {
                    return false;
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Header branch: the top row is visible and the header is already open or the
                // finger is moving down. Example: an 18 px downward move adds 18 / 1.8 = 10 px to
                // the header.
                if (getFirstVisiblePosition() == 0
                        && (header.getVisibleHeight() > 0 || deltaY > 0)) {
                    float newHeight = deltaY / dragRatio;
                    header.setVisibleHeight((int) newHeight
                            + header.getVisibleHeight());
                    if (pullRefreshEnabled && !refreshing) { // 未处于刷新状态，更新箭头
                        if (header.getVisibleHeight() > headerRefreshHeight) {
                            header.setState(XListViewHeader.STATE_READY);
                        } else {
                            header.setState(XListViewHeader.STATE_NORMAL);
                        }
                    }
                    setSelection(0); // scroll to top each time
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // last item, already pulled up or want to pull up.
                    footer.show();
                    // Upward moves give a negative deltaY, so the sign is flipped. Example: a 90
                    // px upward move on a 10 px margin gives 10 + 50 = 60, above loadMoreThreshold
                    // 50, so the footer shows ready.
                    float newHeight = -deltaY / dragRatio;
                    int bottomMargin = (int) newHeight + footer.getBottomMargin();
                    if (loadMoreEnabled && !loadingMore) {
                        if (bottomMargin > loadMoreThreshold) {
                            footer.setState(stateReady);
                        } else {
                            footer.setState(stateNormal);
                        }
                    }

                    // A negative result is ignored by setBottomMargin, which leaves the previous
                    // margin in place.
                    footer.setBottomMargin(bottomMargin);
                    if (getAdapter() != null && getAdapter().getCount() > 0) {
                        // Selecting the last row keeps the list pinned to its bottom while the
                        // footer grows.
                        setSelection(getAdapter().getCount() - 1);
                    }

                }

                break;
            // Up, cancel and any other action end the drag and decide whether to refresh or to
            // load.
            case MotionEvent.ACTION_UP:
            default:
                lastY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (pullRefreshEnabled
                            && (header.getVisibleHeight() > headerRefreshHeight)) {
                        // refreshing is set before resetHeader so that the header settles at
                        // headerRefreshHeight rather than closing.
                        refreshing = true;
                        header.setState(XListViewHeader.STATE_REFRESHING);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    resetHeader();
                    footer.hide();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // 加载更多.
                    if (loadMoreEnabled
                            && (footer.getBottomMargin() > loadMoreThreshold)) {
                        // A release while a load is pending starts nothing new; only the margin
                        // scrolls back.
                        if (!loadingMore) {
                            loadingMore = true;
                            footer.setState(XListViewFooter.STATE_LOADING);
                            if (listener != null) {
                                listener.onLoadMore();
                            }
                        }
                    } else {
                        footer.hide();
                    }
                    int bottomMargin = footer.getBottomMargin();
                    if (bottomMargin > 0) {
                        // scrollTarget 1 makes computeScroll drive the footer margin from
                        // bottomMargin down to 0.
                        scrollTarget = 1;
                        scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
                                scrollDuration);
                        invalidate();
                    }
                } else {
                    footer.hide();
                }
                break;
        }

        // Every event is still passed to ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while an animation runs; postInvalidate schedules another
        // frame, which calls computeScroll again until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0)
                header.setVisibleHeight(scroller.getCurrY());
            else
                footer.setBottomMargin(scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the caller's listener instead of replacing this list as the ListView's own
        // listener, so events keep passing through onScroll and onScrollStateChanged here first.
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }

        // 通知list正在滚动
        if (listener != null) {
            // The XListListener hears every scroll state change.
            listener.onHeaderChanged();
        }
        // 通知适配器当前滚动状态
        if (adapter != null) {
            // Passes the raw scroll state constant to the adapter.
            adapter.setSelectedIndex(scrollState);
        }

        // Both flags are cleared on every state change and set again only when idle, so both are
        // false during a fling.
        atBottom = false;
        atTop = false;
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // 判断滚动是否到底部或者顶部
                if (getLastVisiblePosition() >= getCount() - 1) {
                    atBottom = true;
                }
                if (getFirstVisiblePosition() == 0) {
                    atTop = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listener != null) {
            // Runs on every scroll callback, before the caller's listener.
            listener.onFooterChanged();
        }
        // send to user's listener
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 章节加载完成：结束下拉刷新和上拉加载状态
     */
    public final void finishLoad() {
        // Unlike stopRefresh and stopLoadMore, this resets both states at once and without
        // animation.
        refreshing = false;
        loadingMore = false;
        // Stops any running scroll-back so that computeScroll does not reapply old heights after
        // they are zeroed.
        scroller.forceFinished(true);
        header.setState(XListViewHeader.STATE_NORMAL);
        header.setVisibleHeight(0);
        footer.setState(stateNormal);
        footer.setBottomMargin(0);
        footer.hide();
    }

    public final void setXListViewListener(XListListener listener) {
        this.listener = listener;
    }

    public final void setHeaderFooterColor() {
        // The header and the footer take the same color resource.
        int color = context.getResources().getColor(R.color.qbook_head_bg);
        if (footer != null) {
            footer.setBackgroundColor(color);
        }
        if (header != null) {
            header.setBackgroundColor(color);
        }
    }

}
