/*
 * Stores the prompt's texts and listeners at construction and builds a new Dialog each time
 * showDialog runs, so dismissDialog has nothing to close before the first show. The title depends
 * only on whether the prompt type is NOTIFICATION. Each of the three buttons is shown only if it
 * has text, and its click goes to its own listener or else closes the dialog. The dialog is sized
 * to five sixths of the screen width.
 */
package com.melvenia.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.api.enums.PromptType;
import com.brinevik.tibet.R;

/**
 * Prompt with a message and an OK and a cancel button (and an optional third one). A button's
 * listener closes the dialog itself through dismissDialog(); a button without a listener just
 * closes it.
 */
public class ConfirmDialog {
	/**
	 * Protected so subclasses can reach the context the dialog is built on.
	 */
	protected Context context;
	/**
	 * The dialog currently shown; null before the first show and after dismissDialog.
	 */
	private Dialog dialog;

	private PromptType promptType;
	private String content;
	private String okText;
	private OnClickListener okListener;
	private String cancelText;
	private OnClickListener cancelListener;
	private String thirdText;
	private OnClickListener thirdListener;

	public ConfirmDialog(Context context, PromptType promptType, String content,
			String okText, OnClickListener okListener, String cancelText,
			OnClickListener cancelListener) {
		this(context, promptType, content, okText, okListener, cancelText,
				cancelListener, null, null);
	}

	public ConfirmDialog(Context context, PromptType promptType, String content,
			String okText, OnClickListener okListener, String cancelText,
			OnClickListener cancelListener, String thirdText,
			OnClickListener thirdListener) {
		this.context = context;
		this.promptType = promptType;
		this.content = content;
		this.okText = okText;
		this.okListener = okListener;
		this.cancelText = cancelText;
		this.cancelListener = cancelListener;
		this.thirdText = thirdText;
		this.thirdListener = thirdListener;
	}

	public void showDialog() {
		// Every call makes a new Dialog and overwrites the field, so dismissDialog can only close
		// the latest one.
		dialog = new Dialog(context, R.style.dialogTancStyle);
		View view = LinearLayout.inflate(context, R.layout.confirm_dialog, null);

		TextView title = (TextView) view.findViewById(R.id.confirm_dialog_title);
		TextView contentView = (TextView) view.findViewById(R.id.confirm_dialog_content);
		Button okButton = (Button) view.findViewById(R.id.confirm_dialog_ok);
		Button cancelButton = (Button) view.findViewById(R.id.confirm_dialog_cancel);
		Button thirdButton = (Button) view.findViewById(R.id.confirm_dialog_third);

		// Any type other than NOTIFICATION, including null, gets the confirm title.
		if (promptType == PromptType.NOTIFICATION) {
			title.setText(R.string.prompt_title_notification);
		} else {
			title.setText(R.string.prompt_title_confirm);
		}
		contentView.setText(content);
		// The seven-argument constructor passes null third text, so that button is hidden.
		bindButton(okButton, okText, okListener);
		bindButton(cancelButton, cancelText, cancelListener);
		bindButton(thirdButton, thirdText, thirdListener);

		dialog.setContentView(view);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Integer arithmetic: a 1080-pixel-wide screen gives 1080 * 5 / 6 = 900 pixels.
		params.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6;
		dialog.getWindow().setAttributes(params);
		dialog.show();
	}

	private void bindButton(Button button, String text, final OnClickListener listener) {
		// Only null hides the button; an empty string still shows an empty button.
		if (text == null) {
			button.setVisibility(View.GONE);
			return;
		}
		button.setVisibility(View.VISIBLE);
		button.setText(text);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A supplied listener replaces the default close, so it must call dismissDialog
				// itself if the dialog should go away.
				if (listener != null) {
					listener.onClick(v);
				} else {
					dismissDialog();
				}
			}
		});
	}

	public void dismissDialog() {
		// After the first call the field is null, so repeated calls do nothing.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
