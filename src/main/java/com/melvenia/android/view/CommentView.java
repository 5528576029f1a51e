/*
 * Screen that lists comments for a titled item and lets the user type or pick a preset phrase and
 * send it. User actions leave through iCallBack.viewAction, with 1 to send and -10000 to load a
 * page. Their results come back to response carrying the same action code. The first successful
 * page result builds the adapter and paging state, and later ones append pages. commentItems is
 * shared with the adapter, so a locally added comment appears once notifyDataSetChanged runs.
 * setListensers relies on the views that findViews looks up.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.controller.CommentActivity;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.cartoon.AddCommentResult;
import com.melvenia.android.model.bean.cartoon.CartoonCommentItem;
import com.melvenia.android.model.contract.UserSession;
import com.melvenia.android.model.service.LoginModel;
import com.melvenia.android.view.adapter.CommentAdapter;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.app.view.CustomScollLoadListView;
import com.melvenia.app.view.HorizontalScrollViewInViewPager;
import com.melvenia.app.view.ScrollForeverTextView;
import com.melvenia.api.enums.PromptType;
import com.melvenia.common.state.UserInfoHolder;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;
import java.util.Calendar;

public final class CommentView extends BaseView implements
		HorizontalScrollViewInViewPager.ImeUiChangeListener {
	private String title;
	private CustomScollLoadListView commentList;
	EditText commentInput;
	Button sendButton;
	private Button backButton;
	private LinearLayout moodContainer;
	private ScrollForeverTextView titleView;
	private TextView noCommentView;
	RelativeLayout loadingLayout;
	RelativeLayout reloadLayout;
	private LinearLayout commentLayout;
	private ArrayList<CartoonCommentItem> comments = null;
	/**
	 * Replaced by the first page's list, which the adapter also holds. Comments sent from this
	 * screen are inserted at index 0 of it.
	 */
	private ArrayList<CartoonCommentItem> commentItems = new ArrayList<CartoonCommentItem>();
	CommentAdapter adapter = null;
	HorizontalScrollViewInViewPager moodScrollView;
	/**
	 * Passed to the mood scroll view in findViews; this class never assigns it.
	 */
	ViewPager viewPager;

	/**
	 * Keyboard height first reported to onImeUiChange; 0 means no baseline has been recorded yet.
	 */
	int lastImeHeight = 0;
	View.OnClickListener moodClickListener = new MoodClickListener(this);
	CommentActivity activity;

	/**
	 * Kept so the confirm listener can close the dialog before finishing the activity.
	 */
	ConfirmDialog confirmDialog;

	@Override
	protected final int getLayoutId() {
		return R.layout.comment_screen;
	}

	@Override
	protected final void findViews() {
		View commentListView = findViewById(R.id.comment_listview);
		moodScrollView = (HorizontalScrollViewInViewPager) findViewById(R.id.mood_scrollview);
		moodScrollView.setViewPager(viewPager);
		commentList = (CustomScollLoadListView) commentListView;
		commentInput = (EditText) findViewById(R.id.comment_text);
		sendButton = (Button) findViewById(R.id.send_comment);
		moodContainer = (LinearLayout) findViewById(R.id.mood_all);
		noCommentView = (TextView) findViewById(R.id.no_comment);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		// Starts in the loading state, with the list, the input area and the empty message all
		// hidden until the first page arrives.
		loadingLayout.setVisibility(View.VISIBLE);
		commentList.setVisibility(View.GONE);
		commentLayout.setVisibility(View.GONE);
		noCommentView.setVisibility(View.GONE);
		reloadLayout = (RelativeLayout) findViewById(R.id.reload_layout);
		titleView = (ScrollForeverTextView) findViewById(R.id.detailTitle);
		titleView.setEnabled(true);
		titleView.setFocusable(true);
		titleView.setScrollbarFadingEnabled(true);
		// Shows the title inside 《》 brackets followed by a fixed suffix.
		titleView.setText("《" + title + "》" + "的评论");
		backButton = (Button) findViewById(R.id.backButton);
	}

	@Override
	protected final void setListensers() {
		backButton.setOnClickListener(new CommentBackClickListener(this));
		sendButton.setOnClickListener(new SendCommentClickListener(this));
		moodScrollView.setOnImeUiChangeListener(this);
		// Each child of the mood container is cast to ImageView, and all of them share one
		// listener that fills the input with a preset phrase.
		int chirldCount = moodContainer.getChildCount();
		for (int i = 0; i < chirldCount; i++) {
			((ImageView) moodContainer.getChildAt(i))
					.setOnClickListener(moodClickListener);
		}
		reloadLayout.setOnClickListener(new ReloadClickListener(this));
	}

	public CommentView(Context context, String title,
			CommentActivity commentActivity) {
		super(context);
		this.title = title;
		activity = commentActivity;
	}

	/**
	 * Hides the keyboard first. With an empty input it finishes the activity directly. With unsent
	 * text it shows a confirm dialog whose confirm button finishes the activity and whose cancel
	 * button has no listener.
	 */
	final void handleBackPressed() {
		hideKeyboard();
		String commentStr = commentInput.getText().toString();
		if (commentStr != null && !commentStr.equals("")) {
			ConfirmExitClickListener confrmListener = new ConfirmExitClickListener(
					this);
			confirmDialog = new ConfirmDialog(mContext, PromptType.CONFIRM,
					getResources().getString(R.string.toast_comment_not_sumbmit),
					getResources().getString(R.string.txt_btn_confirm),
					confrmListener, getResources()
							.getString(R.string.txt_btn_cancel), null);
			confirmDialog.showDialog();

		} else {
			if (activity != null) {
				activity.finish();
			}
		}
	}

	@Override
	public final void response(int action, ActionResult result) {
		// Handles action codes 1 (send result), 1000, the back button id and -10000 (page load);
		// any other code is ignored.
		switch (action) {
		case 1:
			// A null result means the send failed, and a toast asks the user to retry.
			if (result == null) {
				ToastUtils.showShort(mContext, "评论失败，请重试！");
			} else if (result.code == 0) {
				AddCommentResult addResult = (AddCommentResult) result.data;
				// Only a comment flagged isChecked == 1 is shown at once. Otherwise the input is
				// still cleared and the server message is toasted.
				if (addResult != null && addResult.info != null
						&& addResult.info.isChecked == 1) {
					CartoonCommentItem item = new CartoonCommentItem();
					UserSession loginModel = new LoginModel();
					Calendar cal = Calendar.getInstance();
					String time = "";
					// Zero-pads each field to two digits. The hour also carries two leading spaces
					// that separate it from the date, e.g. hour 7 becomes "  07" and hour 14
					// becomes "  14".
					String hour = cal.get(Calendar.HOUR_OF_DAY) > 9 ? "  "
							+ cal.get(Calendar.HOUR_OF_DAY) : "  0"
							+ cal.get(Calendar.HOUR_OF_DAY);
					// Calendar.MONTH is zero-based
					int monthValue = cal.get(Calendar.MONTH) + 1;
					String month = monthValue > 9 ? ""
							+ monthValue : "0"
							+ monthValue;
					String date = cal.get(Calendar.DATE) > 9 ? ""
							+ cal.get(Calendar.DATE) : "0"
							+ cal.get(Calendar.DATE);
					String minute = cal.get(Calendar.MINUTE) > 9 ? ""
							+ cal.get(Calendar.MINUTE) : "0"
							+ cal.get(Calendar.MINUTE);
					String seconds = cal.get(Calendar.SECOND) > 9 ? ""
							+ cal.get(Calendar.SECOND) : "0"
							+ cal.get(Calendar.SECOND);
					item.userUrl = loginModel.getUserId();
					item.userName = UserInfoHolder.getUserInfo().nick_name;
					item.commentContent = commentInput.getText().toString();
					// Produces year-MM-dd, then two spaces, then HH:mm:ss, using local device time
					// rather than a server time.
					time = cal.get(Calendar.YEAR) + "-" + month + "-" + date
							+ hour + ":" + minute + ":" + seconds;
					item.commentTime = time;
					// Goes to the top of the list the adapter displays. adapter is only created by
					// the first successful page load, so a page must have loaded before this runs.
					commentItems.add(0, item);
					adapter.notifyDataSetChanged();
					// Leaves the empty state once the first comment exists.
					if (noCommentView.getVisibility() == View.VISIBLE) {
						commentList.setVisibility(View.VISIBLE);
						noCommentView.setVisibility(View.GONE);

					}
					// Scrolls to the top one second later, without holding up the UI thread.
					commentList.postDelayed(new Runnable() {
						@Override
						public void run() {
							commentList.setSelection(0);
						}
					}, 1000);

				}
				commentInput.setText("");
				ToastUtils.showShort(mContext, result.message);
			} else if (result.code == 1) {
				String msg = result.message;
				// For code 1, the message is shown unless it is empty or equal to "cancel".
				if (!msg.equals("") && !msg.equals("cancel")) {
					ToastUtils.showRepeated(mContext, msg);
				}
			}
			// Runs for every send outcome and re-enables the button that the send listener
			// disabled.
			hideKeyboard();
			sendButton.setEnabled(true);
			break;
		case 1000:
			// Hides the keyboard only when the result code is 0 and the data equals 100001.
			if (result.code == 0 && result.data.equals(100001)) {
				hideKeyboard();
			}
			break;
		case R.id.backButton:
			handleBackPressed();
			break;
		case -10000:
			// After the first page, every result goes to showComments, which sends failures to the
			// list's handleFailure. Before it, a result without data shows the reload panel
			// instead.
			if (isInitEnd()) {

				showComments(result);

			} else {

				if (result != null && result.data != null) {
					showComments(result);
				} else {
					loadingLayout.setVisibility(View.GONE);
					reloadLayout.setVisibility(View.VISIBLE);
				}

			}
			break;
		}
	}

	/**
	 * Uses activity rather than mContext, so activity must be non-null here. Nothing happens when
	 * no view has focus.
	 */
	private void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View currentFocusedView = activity.getCurrentFocus();
		if (currentFocusedView != null) {
			manager.hideSoftInputFromWindow(
					currentFocusedView.getWindowToken(),
					InputMethodManager.RESULT_UNCHANGED_SHOWN);
		}
	}

	@SuppressWarnings("unchecked")
	private void showComments(ActionResult<BasePagingBean<CartoonCommentItem>> result) {

		if (result != null && result.code == 0) {
			loadingLayout.setVisibility(View.GONE);
			reloadLayout.setVisibility(View.GONE);
			commentList.setVisibility(View.VISIBLE);
			commentLayout.setVisibility(View.VISIBLE);
			BasePagingBean<CartoonCommentItem> basePagingBean = result.data;
			comments = basePagingBean.list;
			if (!isInitEnd()) {
				setIsInitEnd(true);
				int totalPageNumber = basePagingBean.sumPage;
				int totalNumber = basePagingBean.sumLine;
				commentItems = basePagingBean.list;
				adapter = new CommentAdapter(mContext, commentItems);
				commentList.setAdapter(adapter);
				commentList.setTotalPageNumber(totalPageNumber);
				commentList.setTotalNumber(totalNumber);
				commentList.setOnScrollListener(iCallBack, adapter,
						false, -10000);
				// A total of 0 keeps the list visible and shows the empty message as well.
				if (totalNumber == 0) {
					commentList.setVisibility(View.VISIBLE);
					noCommentView.setVisibility(View.VISIBLE);
				} else {
					commentList.setVisibility(View.VISIBLE);
					noCommentView.setVisibility(View.GONE);
				}

			} else {
				commentList.handleSuccessAndAddData(comments);
			}
		} else {
			commentList.handleFailure();
			loadingLayout.setVisibility(View.GONE);
			reloadLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onImeUiChange(int v) {
		if (lastImeHeight == 0) {

			lastImeHeight = v;

		} else {

			boolean isHidden = false;

			if (v < lastImeHeight) {

				isHidden = true;

			}

			if (!isHidden) {
				InputMethodManager manager = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				manager.isActive();
			}
		}
	}

}
