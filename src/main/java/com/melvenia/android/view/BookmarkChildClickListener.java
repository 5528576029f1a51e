/*
 * Handles a tap on a bookmark row in the expandable list. When the row's work reports an available
 * status, it copies the parent work's id, name and, if non-empty, URL onto the tapped bookmark and
 * passes it to the owner's callback under the list's id. Otherwise it only shows a toast.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.ExpandableListView;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.android.model.bean.space.MyMarkItem;
import com.brinevik.tibet.R;

final class BookmarkChildClickListener implements ExpandableListView.OnChildClickListener {
    final MyBookmarkView owner;

    BookmarkChildClickListener(MyBookmarkView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandablelistview, View view, int groupPosition, int childPosition, long l) {
        if (this.owner.opusItems.get(groupPosition).opusStatus()) {
            MyMarkItem markItem = this.owner.opusItems.get(groupPosition).list.get(childPosition);
            markItem.opusId = this.owner.opusItems.get(groupPosition).opusId;
            markItem.opusName = this.owner.opusItems.get(groupPosition).opusName;
            // A null or empty group URL leaves whatever URL the bookmark already carries.
            if (!(this.owner.opusItems.get(groupPosition).opusUrl == null || this.owner.opusItems.get(groupPosition).opusUrl.equals(""))) {
                markItem.opusUrl = this.owner.opusItems.get(groupPosition).opusUrl;
            }
            this.owner.iCallBack.viewAction(R.id.expandListView, markItem);
        } else {
            ToastUtils.showShort(this.owner.mContext, "该作品已下架！");
        }
        // Returning true marks the click as handled in both branches.
        return true;
    }
}
