/*
 * Feedback form screen: it shows the device model, a text box and three pickers (question type,
 * age, sex). Each picker's row and arrow button get their own click listeners; for sex, both open
 * a popup menu built from the matching options table. FeedbackSubmitClick reads the picked codes
 * and the text from fields here and calls action 1. response then finishes the activity on
 * success, or puts the text back and shows the message. Most fields are package-private so the
 * helper listener classes can reach them.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.controller.setting.FeedbackActivity;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

public final class FeedbackView extends BaseView {
	TextView questionView;
	RelativeLayout questionLayout;
	private Button backButton;
	private Button questionDownButton;
	String phoneModel;
	private TextView phoneModelView;
	String contentText;
	EditText contentEdit;
	private Button submitButton;
	InputMethodManager inputMethodManager;
	FeedbackActivity activity;
	private Display display = null;
	private DisplayMetrics displayMetrics = null;
	RelativeLayout ageLayout;
	private Button ageDownButton;
	TextView ageView;
	RelativeLayout sexLayout;
	private Button sexDownButton;
	TextView sexView;
	/**
	 * Each option is {code, label}: element 0 is the code FeedbackSubmitClick sends, element 1 the
	 * shown text. Question codes run 1 to 5, with 0 for the last entry; the sex and age tables
	 * start at 0.
	 */
	String[][] questionOptions = new String[][] {{"1","资源少"},{"2","内容质量差"},{"3","机型不适配"},{"4","界面不美观"},{"5","操作太复杂"},{"0","其他"}};
	String[][] sexOptions = new String[][] {{"0","不明生物"},{"1","男"},{"2","女"}};
	String[][] ageOptions = new String[][] {{"0","不告诉你"},{"1","18岁以下"},{"2","18-25岁"},{"3","26-35岁"},{"4","36-45岁"},{"5","45岁以上"}};

	// 隐藏软键盘后在anchor处弹出选项菜单
	static void showOptionsPopup(FeedbackView feedback, String[][] options, TextView target, View anchor) {
		// The keyboard step is skipped when no input method manager was obtained. Each call builds
		// a new CategoryPopupMenu from the given table and target view.
		if (feedback.inputMethodManager != null) {
			feedback.inputMethodManager.hideSoftInputFromWindow(
					feedback.contentEdit.getWindowToken(), 0);
		}
		new CategoryPopupMenu(feedback.mContext, options, target).show(anchor);
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param activity
	 */
	public FeedbackView(Context context, FeedbackActivity activity) {
		super(context);
		this.activity = activity;
		displayMetrics = AppUtil.getDisplayMetrics();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.feedback;
	}

	@Override
	protected final void findViews() {
		questionLayout = (RelativeLayout) findViewById(R.id.rlQuestion);
		backButton = (Button) findViewById(R.id.btnBack);
		// Build.MODEL is shown here and later sent with the feedback.
		phoneModel = Build.MODEL;
		questionDownButton = (Button) findViewById(R.id.btnDown);
		phoneModelView = (TextView) findViewById(R.id.tvPhoneModel);
		questionView = (TextView) findViewById(R.id.tvQuestion);
		ageLayout = (RelativeLayout) findViewById(R.id.rlAge);
		ageDownButton = (Button) findViewById(R.id.btnAgeDown);
		ageView = (TextView) findViewById(R.id.tvAge);
		
		sexLayout = (RelativeLayout) findViewById(R.id.rlSex);
		sexDownButton = (Button) findViewById(R.id.btnSexDown);
		sexView = (TextView) findViewById(R.id.tvSex);

		
		
		phoneModelView.setText(phoneModel);
		contentEdit = (EditText) findViewById(R.id.edit_content);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		// Fetched after the layout is bound; the back, popup and success paths use it to hide the
		// keyboard.
		inputMethodManager = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	@Override
	protected final void setListensers() {
		submitButton.setOnClickListener(new FeedbackSubmitClick(this));

		backButton.setOnClickListener(new FeedbackBackClick(this));

		contentEdit.setOnFocusChangeListener(new ContentFocusListener(this));
		contentEdit.setOnKeyListener(new ContentKeyListener(this));
		contentEdit.addTextChangedListener(new ContentTextWatcher(this));

		// Each picker reacts to clicks on both its row and its arrow button, through separate
		// listeners.
		questionLayout.setOnClickListener(new ButtonClickForwarderA(this));
		questionDownButton.setOnClickListener(new ButtonClickForwarderB(this));
		
		ageLayout.setOnClickListener(new ButtonClickForwarderC(this));
		ageDownButton.setOnClickListener(new ButtonClickForwarderD(this));
		sexLayout.setOnClickListener(new SexLayoutClick(this));
		sexDownButton.setOnClickListener(new SexDownClick(this));

	}

	@Override
	public final void response(int actionId, ActionResult result) {
		switch (actionId) {
		case 1:

			// A null result is ignored. On code 0 the keyboard is hidden and the activity
			// finished. Otherwise the saved text returns to the box, and the message is toasted
			// unless it is empty or "cancel".
			if (result != null) {
				if (result.code == 0) { // 请求成功
					ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.txt_menu_feedback_success));
					// 隐藏软键盘
					inputMethodManager.hideSoftInputFromWindow(contentEdit
							.getWindowToken(), 0);

					activity.finish();

				} else {
					contentEdit.setText(contentText);
					String msg = result.message;
					if (!msg.equals("") && !msg.equals("cancel")) {
						ToastUtils.showShort(mContext,msg);
					}
				}
			}
			break;
		}
	}

}
