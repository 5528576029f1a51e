/*
 * Holds one comment row's icon and text views, kept as the row's tag so MyCommentAdapter skips
 * repeated lookups.
 */
package com.melvenia.android.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CommentViewHolder {
    ImageView categoryIcon;
    TextView nameView;
    TextView dateView;
    TextView contentView;

    CommentViewHolder() {
        super();
        this.categoryIcon = null;
        nameView = null;
        dateView = null;
        contentView = null;
    }
}
