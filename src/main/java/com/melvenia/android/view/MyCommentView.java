/*
 * Shows the user's comments in a paging list view. The first response with code -10000 builds the
 * adapter on a copy of the first page, records the total row and page counts, and registers the
 * scroll listener that asks iCallBack for more pages with code -10002. Later -10002 responses
 * append rows through handleSuccessAndAddData. loadedComments collects every page received, while
 * comments holds only the latest page. The back and reload listeners use iCallBack and the
 * package-private progress and reload layouts directly.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.space.MyCommentItem;
import com.melvenia.android.view.adapter.MyCommentAdapter;
import com.melvenia.app.view.CustomScollLoadListView;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * 我的评论界面。
 */
public final class MyCommentView extends BaseView {
	private Button backButton;
	private TextView titleText;
	private CustomScollLoadListView listView;
	RelativeLayout progressLayout;
	RelativeLayout reloadLayout;
	private ImageView reloadImage;
	private LinearLayout noDataLayout;

	ArrayList<MyCommentItem> comments;
	ArrayList<MyCommentItem> loadedComments = new ArrayList<MyCommentItem>();
	MyCommentAdapter commentAdapter;

	/**
	 * These stay 0 and 1 until a non-empty first page supplies sumLine and sumPage.
	 */
	private int totalLine = 0;
	private int totalPage = 1;

	/**
	 * Instantiates a new my comment view.
	 * 
	 * @param context
	 *            the context
	 */
	public MyCommentView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.my_comment_view;
	}

	@Override
	protected void findViews() {
		backButton = (Button) findViewById(R.id.backButton);
		titleText = (TextView) this.findViewById(R.id.detailTitle);
		listView = (CustomScollLoadListView) findViewById(R.id.comment_listview);

		// 设置文字
		titleText.setText(mContext.getResources().getString(
				R.string.txt_mycomment_title));
		progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
		reloadLayout = (RelativeLayout) findViewById(R.id.reload_layout);
		reloadImage = (ImageView) findViewById(R.id.img_reload);
		noDataLayout = (LinearLayout) findViewById(R.id.no_data);
	}

	@Override
	protected void setListensers() {
		backButton.setOnClickListener(new MyCommentBackListener(this));
		reloadImage.setOnClickListener(new MyCommentReloadListener(this));
		listView.setOnItemClickListener(new MyCommentItemClickListener(this));
	}

	@Override
	public void response(int what, ActionResult result) {
		switch (what) {
		// 加载更多
		case -10002:
			// On load-more, a failed result and an empty page are both reported to the list view
			// through handleFailure.
			if (null != result
					&& 0 == result.code
					&& result.data != null) {
				BasePagingBean commentBean = ((BasePagingBean) result.data);

				if (null != commentBean) {

					comments = commentBean.list;

					if (null != comments && comments.size() > 0) {
						loadedComments.addAll(comments);
						listView.handleSuccessAndAddData(comments);

					} else {
						listView.handleFailure();
					}

				}

			} else {

				// 显示失败
				listView.handleFailure();

			}
			break;
		case -10000:
			if (null != result
					&& 0 == result.code
					&& result.data != null) {
				BasePagingBean commentBean = (BasePagingBean) result.data;
				if (null != commentBean) {
					comments = commentBean.list;
					if (null != comments && comments.size() > 0) {
						loadedComments.addAll(comments);
						totalLine = commentBean.sumLine;
						totalPage = commentBean.sumPage;

					} else {
						// An empty first page swaps the progress layout for the no-data layout,
						// then carries on, so the adapter and scroll listener are still set up on
						// an empty list.
						progressLayout.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.VISIBLE);
					}
				}
				ArrayList<MyCommentItem> listItems = null;
				listItems = comments;
				if (!isInitEnd()) {
					ArrayList<MyCommentItem> arrayList = new ArrayList<MyCommentItem>();
					if (null != listItems) {
						// The adapter gets a shallow clone, so reassigning or changing comments on
						// later responses leaves the adapter's list as it is.
						arrayList = (ArrayList<MyCommentItem>) listItems.clone();
					}
					commentAdapter = new MyCommentAdapter(mContext, arrayList);

					if (null != commentAdapter) {
						listView.setAdapter(commentAdapter);
					}
					// The code -10002 passed here is the same one response() handles as load-more.
					listView.setOnScrollListener(iCallBack, commentAdapter,
							true, -10002);
					listView.setTotalNumber(totalLine);
					listView.setTotalPageNumber(totalPage);
					listView.setCacheColorHint(0);
					setIsInitEnd(true);
					progressLayout.setVisibility(View.GONE);
					reloadLayout.setVisibility(View.GONE);

				} else {
					// Once init has ended, a later -10000 result is appended like a further page.
					listView.handleSuccessAndAddData(listItems);

				}
			} else {
				// On failure the spinner is hidden and the reload layout is shown; its image sends
				// -10000 again through MyCommentReloadListener.
				progressLayout.setVisibility(View.GONE);
				reloadLayout.setVisibility(View.VISIBLE);

			}
			break;

		default:

			break;
		}
	}
}
