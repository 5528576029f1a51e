package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.log.ViewActionParam;

/**
 * Sends the typed comment unless it is blank. Whitespace-only text shows a prompt; otherwise the
 * button is disabled and the untrimmed text goes out as view action 1.
 */
final class SendCommentClickListener implements View.OnClickListener {

	final CommentView owner;

	SendCommentClickListener(CommentView commentView) {
		this.owner = commentView;
	}

	@Override
	public final void onClick(View v) {
		if (owner.commentInput.getText().toString().trim().equals("")) {
			ToastUtils.showShort(owner.mContext, "请输入内容");
		} else {
			// Blocks repeat sends until CommentView.response re-enables the button when the result
			// for action 1 arrives.
			owner.sendButton.setEnabled(false);
			ViewActionParam param = ViewActionParam.getInstance(owner.commentInput.getText().toString(), false);
			owner.iCallBack.viewAction(1, param);
		}
	}
}
