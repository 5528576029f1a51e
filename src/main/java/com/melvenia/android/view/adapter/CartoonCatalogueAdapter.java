/*
 * Binds each CartoonCatalogueItem to one episode row and reuses inflated rows through a
 * CartoonCatalogueViewHolder kept as the view tag. Every row shows the episode name, a size string
 * and a free or ordered badge. The size is read at the HDMI or CLEAR value, chosen by the
 * "cartoon_hd" preference. The public editing flag switches the row between two layouts. Edit mode
 * shows the check mark, download state icon, progress bar and size or progress text. Normal mode
 * shows the recently viewed mark and a download button.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.melvenia.api.enums.OutputMode;
import com.brinevik.framwork.util.PrefsUtil;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * 漫画目录下载分集列表
 */
public final class CartoonCatalogueAdapter extends BaseListViewAdapter<CartoonCatalogueItem> {

    /**
     * Parsed with Integer.parseInt on every bind, so a non-numeric id makes getView throw
     * NumberFormatException.
     */
    private String cartoonId;

    /**
     * Read on every bind, so flipping it takes effect on the next redraw of each row.
     */
    public boolean editing = false;

    /**
     * When true every non-free item gets the ordered badge; when false a non-free item gets it
     * only if its orderAndDownloaded record reports isOrder().
     */
    public boolean showOrderedTips;

    /**
     * When false, the next edit-mode row bound with a download record keeps its current size text
     * and sets this back to true, so one such bind skips its text update.
     */
    public boolean updateProgressText = true;

    public CartoonCatalogueAdapter(Context context, ArrayList<CartoonCatalogueItem> list, String id, boolean showOrderedTips) {
        super(context, list);
        this.cartoonId = id;
        this.showOrderedTips = showOrderedTips;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On first inflate the views are looked up once and stored as the tag; recycled rows take
        // the holder back from the tag.
        CartoonCatalogueViewHolder holder = null;
        if (convertView == null) {
            holder = new CartoonCatalogueViewHolder();
            convertView = View.inflate(context, R.layout.opus_detail_directory_grid_item_byone, null);
            holder.lastViewedIcon = (ImageView) convertView.findViewById(R.id.is_lastview);
            holder.freeIcon = (ImageView) convertView.findViewById(R.id.is_free);
            holder.downloadIcon = (ImageView) convertView.findViewById(R.id.download_item);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_content_name);
            holder.sizeText = (TextView) convertView.findViewById(R.id.txt_content_size_and_status);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.is_check);
            holder.downloadStatusIcon = (ImageView) convertView.findViewById(R.id.download_status);
            convertView.setTag(holder);
        } else {
            holder = (CartoonCatalogueViewHolder) convertView.getTag();
        }
        // 显示分集名称
        CartoonCatalogueItem cartoonCatalogueItem = this.arrays.get(position);
        holder.nameText.setText(cartoonCatalogueItem.contentName);
        // 获取下载文件大小
        int res = OutputMode.HDMI.getValue();
        // The empty initial value is always overwritten by getResourceSize below.
        String resourceSize = "";
        // The preference defaults to true when unset, so only an explicit false selects CLEAR.
        if (!PrefsUtil.getBooleanPrefDefaultTrue(context, "cartoon_hd", "cartoon_hd")) {
            res = OutputMode.CLEAR.getValue();
        }
        resourceSize = cartoonCatalogueItem.getResourceSize(Integer.parseInt(this.cartoonId), res);

        holder.sizeText.setText(resourceSize);
        // The badge is set here first; both ordered branches below act only on non-free items, so
        // a free item always keeps the free badge.
        if (cartoonCatalogueItem.isFree()) {
            holder.freeIcon.setImageResource(R.drawable.free_tips);
            holder.freeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.freeIcon.setVisibility(View.GONE);
        }
        if (showOrderedTips) {
            if (!cartoonCatalogueItem.isFree()) {
                holder.freeIcon.setImageResource(R.drawable.ordered_tips);
                holder.freeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (cartoonCatalogueItem.orderAndDownloaded != null && cartoonCatalogueItem.orderAndDownloaded.isOrder()) {
                if (!cartoonCatalogueItem.isFree()) {
                    holder.freeIcon.setImageResource(R.drawable.ordered_tips);
                    holder.freeIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        // 判断是否在编辑状态
        if (editing) {
            // 隐藏最近观看图标
            holder.downloadIcon.setVisibility(View.GONE);
            holder.lastViewedIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.sizeText.setVisibility(View.VISIBLE);
            // 设置选中状态
            if (cartoonCatalogueItem.isChecked) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
            if (cartoonCatalogueItem.orderAndDownloaded != null) {// 正在下载的项
                if (cartoonCatalogueItem.orderAndDownloaded.status == 1) {// 文件正在等待
                    holder.downloadStatusIcon.setImageResource(R.drawable.queue_ico);
                    holder.downloadStatusIcon.setVisibility(View.VISIBLE);
                } else if (cartoonCatalogueItem.orderAndDownloaded.status == 3) {// 文件暂停
                    holder.downloadStatusIcon.setImageResource(R.drawable.pause_ico);
                    holder.downloadStatusIcon.setVisibility(View.VISIBLE);
                } else if (cartoonCatalogueItem.orderAndDownloaded.status == 4) {// 文件下载失败
                    holder.downloadStatusIcon.setImageResource(R.drawable.statu_error);
                    holder.downloadStatusIcon.setVisibility(View.VISIBLE);
                } else {
                    // Other statuses clear the image without hiding the view, so the icon area
                    // stays blank.
                    holder.downloadStatusIcon.setImageDrawable(null);
                }
                if (updateProgressText) {// 是否更新大小和进度文本
                    // Status 2 or 3 appends the progress, e.g. progress 40 turns the size into the
                    // size followed by "/40%".
                    if (cartoonCatalogueItem.orderAndDownloaded.status == 2
                            || cartoonCatalogueItem.orderAndDownloaded.status == 3) {
                        holder.sizeText.setText(resourceSize + "/" + cartoonCatalogueItem.orderAndDownloaded.progress + "%");
                    } else {
                        holder.sizeText.setText(resourceSize);
                    }
                } else {
                    updateProgressText = true;
                }
                // The bar follows the record's progress even when the text update was skipped.
                holder.progressBar.setProgress(cartoonCatalogueItem.orderAndDownloaded.progress);
            } else {
                // 文件图标
                holder.downloadStatusIcon.setImageDrawable(null);
                // 文件大小进度文字
                holder.sizeText.setText(resourceSize);
                // 进度条
                holder.progressBar.setProgress(0);
            }
        } else {
            // 设置观看过的标志
            if (cartoonCatalogueItem.isRecentlyView) {
                holder.lastViewedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lastViewedIcon.setVisibility(View.GONE);
            }
            // 显示下载按钮
            holder.downloadIcon.setVisibility(View.VISIBLE);
            // Only a record with isDownload() true and status 5 gets the yellow background; any
            // other record, or no record, gets the blue one.
            if (cartoonCatalogueItem.orderAndDownloaded != null) {// 正在下载的项
                // 判断是否显示下载按钮
                if (cartoonCatalogueItem.orderAndDownloaded.isDownload() && cartoonCatalogueItem.orderAndDownloaded.status == 5) {
                    holder.downloadIcon.setBackgroundResource(R.drawable.directory_btn_yellow_selector);// 显示已经下载了
                } else {
                    holder.downloadIcon.setBackgroundResource(R.drawable.directory_btn_blue_selector);// 显示文字下载
                }
            } else {
                holder.downloadIcon.setBackgroundResource(R.drawable.directory_btn_blue_selector);// 显示文字下载
            }
            // Hides the edit-only views that a recycled edit-mode row may still show.
            holder.progressBar.setVisibility(View.GONE);
            holder.sizeText.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.GONE);
            holder.downloadStatusIcon.setVisibility(View.GONE);
        }

        return convertView;
    }
}
