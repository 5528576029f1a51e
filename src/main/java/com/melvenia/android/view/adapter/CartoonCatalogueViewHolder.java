package com.melvenia.android.view.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 漫画目录下载分集ViewHolder
 */
public final class CartoonCatalogueViewHolder {
    //最后一次观看过的图标
    ImageView lastViewedIcon;
    //免费，已经包月图标
    ImageView freeIcon;
    //下载按钮
    ImageView downloadIcon;
    //编辑模式进度条
    ProgressBar progressBar;
    //剧集名称
    TextView nameText;
    //编辑模式进度文字
    TextView sizeText;
    //编辑模式选中图标
    ImageView checkIcon;
    //编辑模式漫画当前状态（等待，暂停，下载错误）
    ImageView downloadStatusIcon;
}
