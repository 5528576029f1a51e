/*
 * Binds downloaded theme entries into grid cells. Each cover is sized from the screen width, and
 * each cell gets an installed badge, a downloading badge or no badge. getView reuses cells through
 * ThemeViewHolder tags. It loads the thumbnail through the base class or falls back to a default
 * drawable. It checks the saved package against installed packages and shortens long names.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.download.DownloadedThemeInfoDto;
import com.melvenia.api.util.PackageUtils;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class DownloadedThemeAdapter extends BaseListViewAdapter<DownloadedThemeInfoDto> {

    private Context themeContext = null;
    int coverWidth = 0;
    int coverHeight = 0;
    int spacing = 0;
    /**
     * Holds the name of the entry bound last. Each bind overwrites it.
     */
    private String lastName = "";
    private int bookHeight = 0;
    DisplayMetrics displayMetrics;

    public DownloadedThemeAdapter(Context context, ArrayList<DownloadedThemeInfoDto> arrays) {
        super(context,arrays);
        this.themeContext = context;
        displayMetrics = AppUtil.getDisplayMetrics();
        // Cover width is a 3.5th of the screen width. On a 1080-pixel screen that gives 308, so
        // the cover height is 308 * 120 / 90 = 410 and the book height is 308 * 110 / 90 = 376,
        // both truncated by integer division.
        coverWidth = (int) (displayMetrics.widthPixels / 3.5);
        coverHeight = (int) coverWidth * 120 / 90;
        bookHeight = (int) coverWidth * 110 / 90;
        // Shown whenever an entry has no thumbnail URL.
        defaultImageDrawable = context.getResources().getDrawable(R.drawable.favorite_simple);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ThemeViewHolder themeViewHolder = null;
        // Builds and tags a holder only for a fresh view. A recycled view brings its holder back
        // through getTag.
        if (view == null) {
            themeViewHolder = new ThemeViewHolder(this);
            view = LinearLayout.inflate(context, R.layout.local_theme_grid_item, null);
            themeViewHolder.cover = (CustomerImageView) view.findViewById(R.id.ivHistoryImage);
            themeViewHolder.status = (ImageView) view.findViewById(R.id.ivStatus);
            themeViewHolder.title = (TextView) view.findViewById(R.id.tvHistoryName);
            themeViewHolder.bookLayout = (RelativeLayout) view.findViewById(R.id.rlHistory_book);
            themeViewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.rlHistory);
            view.setTag(themeViewHolder);
        } else {
            themeViewHolder = (ThemeViewHolder) view.getTag();
        }

        // Positions outside the list return the view unfilled instead of throwing.
        if (arrays == null || position >= arrays.size() || arrays.size() <= 0) {
            return view;
        }

        // Sizes are set on every bind, so recycled cells always match the computed cover
        // dimensions.
        themeViewHolder.bookLayout.setLayoutParams(new LinearLayout.LayoutParams(coverWidth, bookHeight));
        themeViewHolder.cover.setLayoutParams(new RelativeLayout.LayoutParams(coverWidth, coverHeight));

        if (arrays.get(position) != null) {
            DownloadedThemeInfoDto downloadedThemeInfoDto = arrays.get(position);
            // 设置主题缩略图
            if (downloadedThemeInfoDto.getThumbnailUrl() != null && !downloadedThemeInfoDto.getThumbnailUrl().equals("")) {
                // A non-empty thumbnail URL is loaded by the base class. Null or empty uses the
                // default drawable.
                setImgBackgroundDrawable(themeViewHolder.cover,downloadedThemeInfoDto.getThumbnailUrl(), position);
            }else{
                themeViewHolder.cover.setBackgroundDrawable(defaultImageDrawable);
            }
            Boolean isApkInstalled = false;
            // The install check runs only for a non-empty save path. Otherwise the entry counts as
            // not installed.
            if(downloadedThemeInfoDto.getSavePath()!=null&& !downloadedThemeInfoDto.getSavePath().equals("")){
                isApkInstalled = PackageUtils.isApkInstalled(themeContext,downloadedThemeInfoDto.getSavePath());
            }
            // Status 5 with the package installed shows the installed badge. Status 5 without it
            // hides the badge. Any other status shows the downloading badge.
            if (downloadedThemeInfoDto.getStatus() == 5 && isApkInstalled) {
                themeViewHolder.status.setVisibility(View.VISIBLE);
                themeViewHolder.status.setBackgroundResource(R.drawable.tips_installed);
            } else if (downloadedThemeInfoDto.getStatus() == 5 && !isApkInstalled) {
                themeViewHolder.status.setVisibility(View.GONE);
            } else {
                themeViewHolder.status.setVisibility(View.VISIBLE);
                themeViewHolder.status.setBackgroundResource(R.drawable.tips_downloading);
            }
            lastName = downloadedThemeInfoDto.getName();
            if (null != lastName && !lastName.equals("")) {
                // Names longer than 7 characters are cut: a 10-character name shows its first 7
                // followed by "...".
                if (null != lastName && lastName.length() > 7) {
                    themeViewHolder.title.setText(lastName.substring(0, 7) + "...");
                } else {
                    themeViewHolder.title.setText(lastName);
                }
            }
        }

        return view;
    }

}
