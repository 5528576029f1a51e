/*
 * Replaces the comment input with one of twelve preset phrases, chosen by the clicked view's id.
 * CommentView attaches one shared instance to every child of its mood container. A view whose id
 * is not one of mood1 to mood12 leaves the input unchanged.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

final class MoodClickListener implements View.OnClickListener {
	final CommentView owner;

	MoodClickListener(CommentView commentView) {
		owner = commentView;
	}

	@Override
	public final void onClick(View v) {
		// Each id maps to one fixed phrase, and any text the user typed earlier is overwritten
		// rather than appended to.
		switch (v.getId()) {
		case R.id.mood1:
			owner.commentInput.setText("哈哈~~~~赚到啦！");
			break;
		case R.id.mood2:
			owner.commentInput.setText("高富帅最爱");
			break;
		case R.id.mood3:
			owner.commentInput.setText("45度角仰望天空，悲伤泪流满面");
			break;
		case R.id.mood4:
			owner.commentInput.setText("漫中自有颜如玉");
			break;
		case R.id.mood5:
			owner.commentInput.setText("这么久不更新，有没有考虑过我的感受啊！");
			break;
		case R.id.mood6:
			owner.commentInput.setText("卖萌可耻！！");
			break;
		case R.id.mood7:
			owner.commentInput.setText("太搞笑了！欢乐一筐又一筐");
			break;
		case R.id.mood8:
			owner.commentInput.setText("完全木有看懂啊!!!");
			break;
		case R.id.mood9:
			owner.commentInput.setText("难道会是万年大坑？！");
			break;
		case R.id.mood10:
			owner.commentInput.setText("你更或者是不更，我都在这里…");
			break;
		case R.id.mood11:
			owner.commentInput.setText("才不会告诉你，我已经反复看过很多遍了！");
			break;
		case R.id.mood12:
			owner.commentInput.setText("专业打酱油");
			break;
		}
	}
}
