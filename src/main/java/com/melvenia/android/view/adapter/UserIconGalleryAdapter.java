/*
 * Shows avatar choices in a gallery through BaseImageAdapter's image loading. The selected
 * position is drawn as a square a third of the screen width on a large background, and the others
 * at a ninth of the width with no background. Null entries show the placeholder drawable.
 * setSelectedPosition stores the new selection and redraws only when it changes.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvenia.android.model.bean.login.UserIcon;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class UserIconGalleryAdapter extends BaseImageAdapter<UserIcon> {

    /**
     * The first icon is selected until setSelectedPosition is called.
     */
    private int selectedIndex = 0;

    private int itemWidth = 0;

    private int itemHeight = 0;

    private DisplayMetrics metrics = null;

    private ArrayList<UserIcon> icons;

    public UserIconGalleryAdapter(Context context, ArrayList<UserIcon> arrays) {
        super(context);
        this.icons = arrays;
        metrics = AppUtil.getDisplayMetrics();
        // E.g. a 1080 px wide screen gives 360 by 360 for the selected icon and 120 by 120 for the
        // others.
        itemWidth = metrics.widthPixels / 3;
        itemHeight = itemWidth;
        // Assigns the placeholder field inherited from BaseImageAdapter.
        placeholderDrawable = context.getResources().getDrawable(R.drawable.avatar_150_00);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return icons == null ? 0 : icons.size();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the UserIcon.
        return position;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryItemViewHolder holder = null;
        if (convertView == null) {
            holder = new GalleryItemViewHolder();
            convertView = View.inflate(appContext, R.layout.myzone_gallery_item, null);
            holder.galleryLayout = (LinearLayout) convertView.findViewById(R.id.gallery_img_layout);
            holder.image = (ImageView) convertView.findViewById(R.id.imgGalleryShow);
            convertView.setTag(holder);
        } else {
            holder = (GalleryItemViewHolder) convertView.getTag();
        }
        if (icons != null) {
            if (icons.get(position) != null) {
                UserIcon userIcon = icons.get(position);
                loadImage(holder.image, userIcon.iconUrl);
                // Both branches set size and background, so a recycled view does not keep a
                // previous selection's look.
                if (selectedIndex == position) {
                    holder.image.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
                    holder.galleryLayout.setBackgroundResource(R.drawable.avatar_bg_big);
                } else {
                    holder.galleryLayout.setBackgroundDrawable(null);
                    holder.image.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels / 9, metrics.widthPixels / 9));
                }
            } else {
                if (selectedIndex == position) {
                    holder.image.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
                    holder.galleryLayout.setBackgroundResource(R.drawable.avatar_bg_big);
                } else {
                    holder.galleryLayout.setBackgroundDrawable(null);
                    holder.image.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels / 9, metrics.widthPixels / 9));
                }
                // Null entries get the placeholder instead of a loaded image.
                holder.image.setImageDrawable(placeholderDrawable);
            }
        }

        return convertView;
    }

    public void setSelectedPosition(int position) {
        // Skips notifyDataSetChanged when the same position is chosen again.
        if (selectedIndex != position) {
            selectedIndex = position;
            notifyDataSetChanged();
        }
    }

}
