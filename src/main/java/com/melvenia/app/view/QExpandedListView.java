/*
 * Pins the header of the topmost visible group above an ExpandableListView and pushes it up as the
 * next group's header arrives. It works only when the parent is a RelativeLayout: onScroll adds a
 * LinearLayout overlay to that parent once, fills it with a group view from the adapter and
 * adjusts its top margin. The view is its own scroll listener, so setOnScrollListener stores an
 * outside listener that both scroll callbacks forward to.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 吸附效果*
 * */
public class QExpandedListView extends ExpandableListView implements
		View.OnClickListener, AbsListView.OnScrollListener {
	private Context context;
	private RelativeLayout parentLayout = null;
	private boolean enabled = true;

	private ExpandableListAdapter adapter;

	private View floatingGroupView = null;
	private OnScrollListener scrollListener = null;

	private LinearLayout floatingHeader;

	private int floatingGroup = -1;
	private int headerHeight = 0;

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	public QExpandedListView(Context context) {
		super(context);
		this.context = context;
		enabled = true;
		super.setOnScrollListener(this);
	}

	public QExpandedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		enabled = true;
		super.setOnScrollListener(this);
	}

	public QExpandedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		enabled = true;
		super.setOnScrollListener(this);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (enabled) {
			boolean isRelativeLayout = getParent() instanceof RelativeLayout;
			adapter = getExpandableListAdapter();
			if (isRelativeLayout) {
				parentLayout = (RelativeLayout) getParent();
				// The cast relies on this view being the source of the scroll callbacks, as the
				// constructors register.
				QExpandedListView listView = (QExpandedListView) view;
				if (floatingHeader == null) {
					floatingHeader = new LinearLayout(context);
					floatingHeader.setBackgroundColor(0xffff88aa);
					ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);

					parentLayout.addView(floatingHeader, params);
				}
				// The row under the list's top-left corner is the group whose header should float;
				// for a group row its packed position has an invalid child index.
				int firstVisPos = listView.pointToPosition(0, 0);
				if (firstVisPos != AdapterView.INVALID_POSITION) {
					long firstpacked = listView
							.getExpandableListPosition(firstVisPos);
					int child = ExpandableListView
							.getPackedPositionChild(firstpacked);
					int groupNumber = ExpandableListView
							.getPackedPositionGroup(firstpacked);
					// Only a group row gives a header height; while a child row is on top, the
					// last measured height is reused.
					if (child == ExpandableListView.INVALID_POSITION) {
						View groupView = listView.getChildAt(firstVisPos
								- listView.getFirstVisiblePosition());

						headerHeight = groupView.getHeight();
					}

					if (headerHeight == 0) {
						// Returning here, or at the -1 check below, also skips forwarding the
						// event to the outside scroll listener.
						return;
					}

					if (groupNumber != floatingGroup && adapter != null) {
						floatingGroup = groupNumber;
						// The adapter is asked for a group view only when the top group changes,
						// with no view to reuse and the overlay as parent.
						floatingGroupView = adapter.getGroupView(groupNumber,
								false, null, floatingHeader);
					}
				}
				if (floatingGroup == -1) {
					return;
				}
				int secondPos = headerHeight; // assume distance between two
				// group is 0.
				int secondPosition = listView.pointToPosition(0, headerHeight); // nextview(nullable).
				if (secondPosition != AdapterView.INVALID_POSITION) {
					long secondPacked = listView
							.getExpandableListPosition(secondPosition);
					int secondGroup = ExpandableListView
							.getPackedPositionGroup(secondPacked);

					// If the row one header-height down belongs to another group, its top becomes
					// the push-up point; otherwise secondPos stays at headerHeight and the margin
					// becomes 0.
					if (secondGroup != floatingGroup) {
						View secondView = listView
								.getChildAt(secondPosition
										- listView.getFirstVisiblePosition());
						secondPos = secondView.getTop();
					}
				}

				if (floatingGroupView.getParent() == null) {
					floatingHeader.removeAllViews();
					floatingHeader.addView(floatingGroupView);
				}

				ViewGroup.LayoutParams params = floatingHeader
						.getLayoutParams();
				if (params != null && params instanceof MarginLayoutParams) {
					MarginLayoutParams marginParams = (MarginLayoutParams) params;
					// E.g. headerHeight 60 and the next group's top at 40 give topMargin -20, so
					// the pinned header slides 20 px up; at 0 it is fully hidden.
					marginParams.topMargin = -(headerHeight - secondPos);
					floatingHeader.setLayoutParams(marginParams);
				}
			}
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.scrollListener = l;
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
	}
}
