/*
 * ConfirmDialog variant that builds its dialog on the given activity, with the same prompt type,
 * message and two buttons as its parent.
 */
package com.melvenia.app.view;

import android.app.Activity;
import android.content.Context;
import android.view.View.OnClickListener;

import com.melvenia.api.enums.PromptType;

/**
 * The exit prompt of the main screen; shown on the activity's window, so it works when the
 * given context is the application's.
 */
public class BackConfirmDialog extends ConfirmDialog {

	public BackConfirmDialog(Activity activity, Context context,
			PromptType promptType, String content, String okText,
			OnClickListener okListener, String cancelText,
			OnClickListener cancelListener) {
		super(activity, promptType, content,
				okText, okListener, cancelText, cancelListener);
	}
}
