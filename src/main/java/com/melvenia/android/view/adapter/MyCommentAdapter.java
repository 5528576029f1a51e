/*
 * Binds the user's comments into list rows showing work name, time and text, plus an icon picked
 * by channel. Rows are reused through CommentViewHolder tags.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.space.MyCommentItem;
import com.melvenia.api.ChannelCategory;
import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class MyCommentAdapter extends BaseListViewAdapter<MyCommentItem> {
    public MyCommentAdapter(Context context, ArrayList<MyCommentItem> arrays) {
        super(context, arrays);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        CommentViewHolder holder = null;
        // Child views are looked up once per fresh row and stored as its tag.
        if (view == null) {
            holder = new CommentViewHolder();
            view = LinearLayout.inflate(context, R.layout.my_comment_list_item, null);
            holder.categoryIcon = (ImageView) view.findViewById(R.id.img_category);
            holder.nameView = (TextView) view.findViewById(R.id.txt_name);
            holder.dateView = (TextView) view.findViewById(R.id.txt_data);
            holder.contentView = (TextView) view.findViewById(R.id.txt_content);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }

        // An empty or null list leaves the row unfilled. A null entry is skipped the same way.
        if (arrays != null && arrays.size() > 0) {
            MyCommentItem myComment = arrays.get(position);
            if (myComment != null) {
                holder.nameView.setText(myComment.opus_name);
                holder.dateView.setText(myComment.comment_time);
                holder.contentView.setText(myComment.comment_content);
                // The channel id is compared as text with each channel's text id. An id matching
                // none leaves the icon unchanged.
                if (myComment.chann_id != null) {
                    if (myComment.chann_id.equals(ChannelCategory.CARTOON.getIdText()))
                        holder.categoryIcon.setImageResource(R.drawable.search_comic);
                    else if (myComment.chann_id.equals(ChannelCategory.ANIMATION.getIdText()))
                        holder.categoryIcon.setImageResource(R.drawable.search_animation);
                    else if (myComment.chann_id.equals(ChannelCategory.THEME.getIdText()))
                        holder.categoryIcon.setImageResource(R.drawable.search_theme);
                    else if (myComment.chann_id.equals(ChannelCategory.STORY.getIdText())) {
                        holder.categoryIcon.setImageResource(R.drawable.ico_story);
                    }
                }
            }
        }
        return view;
    }

    /**
     * Does nothing here: comment rows set their icon only from the channel id in getView.
     */
    @Override
    public void setImageByIndex(int position, int iconNum) {

    }
}
