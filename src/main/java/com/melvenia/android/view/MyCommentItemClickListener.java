/*
 * Bridges taps in MyCommentView's list to its iCallBack. The tapped position indexes
 * owner.loadedComments as it stands at tap time, and that row's four fields are sent under
 * R.id.comment_listview.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.melvenia.android.model.bean.space.MyCommentItem;
import com.brinevik.tibet.R;

/**
 * Opens the work a comment was written on: sends the list id with channelId, opusId, opusName and
 * tibetChannelId of the tapped row.
 */
class MyCommentItemClickListener implements AdapterView.OnItemClickListener {
	final MyCommentView owner;
	MyCommentItemClickListener(MyCommentView parent) {
		owner = parent;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's footer row lies past the loaded comments.
		if (position < owner.loadedComments.size()) {
			MyCommentItem item = owner.loadedComments.get(position);
			// An array carries no names, so this order (chann_id, opus_id, opus_name,
			// tibet_chann_id) is what the viewAction handler receives by index.
			owner.iCallBack.viewAction(R.id.comment_listview,
					new String[] { item.chann_id, item.opus_id, item.opus_name, item.tibet_chann_id });
		}
	}
}
