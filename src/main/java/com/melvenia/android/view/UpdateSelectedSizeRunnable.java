/*
 * Recounts the checked catalogue items and their total package size, then writes the count and the
 * size in MB to the selection text. It also sets the select-all icon. After an item tap, the icon
 * is shown when the number of not-yet-downloaded items equals the number checked, and hidden
 * otherwise.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.api.enums.OutputMode;
import com.brinevik.framwork.util.PrefsUtil;

import java.math.BigDecimal;

final class UpdateSelectedSizeRunnable implements Runnable{

	/** 外部类 **/
	final OpusDetailView owner;
	final Object source;
	
	UpdateSelectedSizeRunnable(OpusDetailView opusDetailView, Object source) {
		this.owner = opusDetailView;
		this.source = source;
	}

	public final void run() {
		int nSelected = 0;
		int nDownloads = 0; 
		long lSize = 0;
		for (CartoonCatalogueItem temp : owner.catalogueItems) {
			if (temp.isChecked) {
				// Each checked item's size uses the HDMI output mode, or the CLEAR mode when the
				// cartoon_hd preference is off. That preference defaults to true and is read once
				// per checked item.
				int defaultOut = OutputMode.HDMI.getValue();
				if (!PrefsUtil.getBooleanPrefDefaultTrue(owner.mContext,
						"cartoon_hd",
						"cartoon_hd")) {
					defaultOut = OutputMode.CLEAR.getValue();
				}
				lSize += temp.getPkgSize(Integer.parseInt(owner.channelId),
						defaultOut);
				nSelected++;
			}
			// This check runs for every item, checked or not. So nDownloads counts all items
			// without a downloaded order record.
			if ((temp.orderAndDownloaded == null)
					|| (!temp.orderAndDownloaded.isDownload())) {
				// 未下载的集数
				nDownloads++;
			}
		}
		double length = Double.valueOf(lSize);
		// Converts bytes to MB, rounded half-up to one decimal place. For example, 1,572,864 bytes
		// gives 1.5 and 0 bytes gives 0.0.
		BigDecimal bd = new BigDecimal((length / (1024 * 1024)))
				.setScale(1, BigDecimal.ROUND_HALF_UP);
		owner.selectedInfoText.setText("已选择" + nSelected
				+ "话，共"
				+ bd + "MB");
		// source must be a String, or the cast throws. A null source hides the icon. A source
		// other than "item" returns with the icon unchanged. For an item tap, 3 undownloaded items
		// with 3 checked shows the icon, while 2 checked hides it.
		if (source != null) {
			// 非列表项触发时不改变全选图标
			if (!((String) source).equals("item")) {
				return;
			}
			if (nDownloads == nSelected) {
				owner.isAllCheckImage.setVisibility(View.VISIBLE);
				return;
			}
		}
		owner.isAllCheckImage.setVisibility(View.GONE);
	}

}
