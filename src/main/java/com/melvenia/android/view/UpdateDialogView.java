/*
 * Builds the app-update dialog. findViews inserts one of two bottom button layouts depending on
 * AppUtil.isEnabled(), and setListensers wires the three buttons and sizes the title image from
 * the window width. response fills in size, version and description when the txt_message action
 * returns update info. Button labels follow updateType: type 1 allows dismissing, and also
 * skipping this version when the intent's isShowSkip extra is true, while type 2 turns cancel into
 * exit and hides skip. The version string is kept for UpdateSkipListener.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.android.controller.UpdateDialogActivity;
import com.melvenia.android.model.bean.login.ApkUpdateInfo;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

/**
 * 更新提示对话框
 */
public final class UpdateDialogView extends BaseView {

	private TextView messageText, sizeText, versionText;
	ImageView titleImage;
	private Button sureButton, cancelButton, skipButton;
	private String tag = "", extra = "";
	private boolean flag = false;
	private boolean showSkip = true;

	private ApkUpdateInfo updateInfo;
	String version = "";
	UpdateDialogActivity activity;
	
	public UpdateDialogView(Context mContext,
			ApkUpdateInfo updateInfo, UpdateDialogActivity activity) {
		super(mContext);

		this.updateInfo = updateInfo;
		this.activity = activity;
		// Defaults to false when the extra is missing, replacing the field's initial true.
		this.showSkip = activity.getIntent().getBooleanExtra("isShowSkip", false);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.dialog_update;
	}

	@Override
	protected final void findViews() {
		// Both layouts are inflated but only one is added. The button ids below are then found in
		// whichever was added, so both layouts must define the same ids.
		View contentView3 = View.inflate(mContext, R.layout.dialog_three_bottom_layout_over14, null);
		View contentView = View.inflate(mContext,
				R.layout.dialog_three_bottom_layout, null);
		LinearLayout bottomLayout = ((LinearLayout) findViewById(R.id.layout_bottom));
		
		if (AppUtil.isEnabled()) {
			bottomLayout.addView(contentView3);
			contentView3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		} else {
			bottomLayout.addView(contentView);
			contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		messageText = ((TextView) findViewById(R.id.txt_message));
		sureButton = ((Button) findViewById(R.id.btn_sure));
		cancelButton = ((Button) findViewById(R.id.btn_cancel));
		skipButton = ((Button) findViewById(R.id.btn_notPrompt));
		sizeText = ((TextView) findViewById(R.id.txt_size));
		versionText = ((TextView) findViewById(R.id.txt_version));
		titleImage = (ImageView) findViewById(R.id.image_title);
	}

	@Override
	protected final void setListensers() {
		sureButton.setOnClickListener(new UpdateSureListener(this));
		cancelButton.setOnClickListener(new UpdateCancelListener(this));
		skipButton.setOnClickListener(new UpdateSkipListener(this));
		
		int width = activity.getWindow().getAttributes().width;
		// Keeps a 480:71 ratio: a 720 px wide window gives 720*71/480 = 106.5, truncated to a 106
		// px tall image.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 71 / 480);
		titleImage.setLayoutParams(params);
	}

	@Override
	public final void response(int action, ActionResult actionResult) {
		switch (action) {
		// txt_message serves as the action id for the update info reply.
		case R.id.txt_message:
			// 根据更新类型调整取消按钮的文字
			if (actionResult != null && actionResult.isSuccess() && actionResult.data != null) {
				// Replaces the info given to the constructor. data is non-null here, so the
				// updateType reads below see the fresh object.
				this.updateInfo = (ApkUpdateInfo) actionResult.data;
				if (updateInfo != null) {
					sizeText.setText(mContext.getString(R.string.txt_uddate_size) + updateInfo.updSize);
					this.version = updateInfo.version;
					versionText.setText(mContext.getString(R.string.txt_uddate_version) + version);
					messageText.setText(Html.fromHtml(updateInfo.updDes.trim()));
				}
				skipButton.setText(mContext.getString(R.string.dialog_btn_skip_version));
				// Types other than 1 and 2 leave cancel and skip as the layout defines them,
				// although the skip label has already been set.
				if (updateInfo.updateType == 1) {
					cancelButton.setText(mContext.getString(R.string.dialog_btn_ingore));
					if (showSkip) {
						skipButton.setVisibility(View.VISIBLE);
					} else {
						skipButton.setVisibility(View.GONE);
					}
				} else if (updateInfo.updateType == 2){
					cancelButton.setText(mContext.getString(R.string.txt_menu_exit));
					skipButton.setVisibility(View.GONE);
				}
				sureButton.setText(mContext.getString(R.string.dialog_client_update_now));
			}
			break;
		default:
			break;
		}
	}
}
