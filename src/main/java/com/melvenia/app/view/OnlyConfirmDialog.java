/*
 * ConfirmDialog with null cancel text and listener, so the cancel button is hidden and only OK
 * shows.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.view.View.OnClickListener;

import com.melvenia.api.enums.PromptType;

/**
 * A prompt with a single OK button.
 */
public class OnlyConfirmDialog extends ConfirmDialog {

	public OnlyConfirmDialog(Context context, PromptType promptType,
			String content, String okText, OnClickListener okListener) {
		super(context, promptType, content, okText, okListener, null, null);
	}
}
