/*
 * Binds favourite works into list rows, showing cover, name, tag, popularity and count lines, a
 * delisting icon and an edit-mode checkbox. Rows are reused through ItemViewHolder tags.
 * setIsEditMode only flips the flag, so rows show or hide their checkbox on their next bind.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.cartoon.FavorCartoonItem;
import com.melvenia.api.ChannelCategory;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * 动漫我的典藏适配器
 */
public final class FavoriteCartoonAdapter extends BaseListViewAdapter<FavorCartoonItem> {
    public boolean editMode = false;
    /**
     * The same list handed to the base class, read directly by getView.
     */
    ArrayList<FavorCartoonItem> favorites;

    public FavoriteCartoonAdapter(Context context, ArrayList<FavorCartoonItem> arrays) {
        super(context, arrays);
        this.favorites = arrays;
        defaultImageDrawable = context.getResources().getDrawable(R.drawable.favorite_simple);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder holder = null;
        // Looks up child views once per fresh row and stores them as its tag; recycled rows reuse
        // them.
        if (view == null) {
            holder = new ItemViewHolder();
            view = LinearLayout.inflate(context, R.layout.my_favorites_list_item, null);
			holder.checkBox = (CheckBox) view.findViewById(R.id.check);
            holder.avatar = (CustomerImageView) view.findViewById(R.id.imgExpandListShow);
            holder.nameView = (TextView) view.findViewById(R.id.tvCommicTitle);
            holder.statusView = (TextView) view.findViewById(R.id.txt_category);
            holder.timeView = (TextView) view.findViewById(R.id.txt_new);
            holder.infoView = (TextView) view.findViewById(R.id.renqi);
            holder.image = (ImageView) view.findViewById(R.id.img_delisting);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }

        // An empty list or a null entry returns the row unfilled.
        if (favorites == null || favorites.size() <= 0 || favorites.get(position) == null) {
            return view;
        }

        FavorCartoonItem orderInfo = favorites.get(position);
        // The cover image is loaded by the base class from the work's URL.
        setImgBackgroundDrawable(holder.avatar,orderInfo.opusUrl, position);
        holder.nameView.setText(orderInfo.opusName);
        holder.statusView.setText(orderInfo.tagValue);

        // Theme favourites skip the popularity and count lines; every other channel fills both.
        if (orderInfo.channelId != ChannelCategory.THEME.getId()) {
            holder.infoView.setText(context.getResources().getString(R.string.txt_peoplenum) + orderInfo.attention);
            // Joins sumCount, a resource label and statusValue into one line.
            holder.timeView.setText(orderInfo.sumCount + context.getResources().getString(R.string.txt_list_num) + orderInfo.statusValue);
        }
        // In edit mode the checkbox shows the item's own checked state; otherwise it is hidden.
        if (editMode) {
            holder.checkBox.setVisibility(CheckBox.VISIBLE);
            holder.checkBox.setChecked(orderInfo.isChecked);
        } else {
            holder.checkBox.setVisibility(CheckBox.GONE);
        }
        // A true opusStatus hides the delisting icon; false shows it.
        if (orderInfo.opusStatus())
            holder.image.setVisibility(ImageView.GONE);
        else
            holder.image.setVisibility(ImageView.VISIBLE);

        return view;
    }

    @Override
    public void setIsEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
    }

}
