/*
 * Opens the recommended item a user taps in CartoonRecommendFragment's gallery, sending its fields
 * with action 52.
 */
package com.melvenia.tibet.recommend;

import android.view.View;
import android.widget.AdapterView;

import com.melvenia.android.model.bean.cartoon.CartoonItem;

/**
 * <p>[功能说明]  Gallery点击行为监听器
 */
final class RecommendGalleryItemClickListener implements AdapterView.OnItemClickListener {
	
	final CartoonRecommendFragment owner;

	RecommendGalleryItemClickListener(CartoonRecommendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (null != owner.galleryItems && owner.galleryItems.size() > 0) {
			// The gallery starts far from zero, so the position is reduced by the list size; for
			// example, position 2001 with 4 items gives index 1.
			CartoonItem item = owner.galleryItems.get(position% owner.galleryItems.size());
			// Uses the same six-slot layout as CartoonListFragment.openCartoonItem.
			String[] tempArr = new String[6];
			tempArr[0] = item.channelId + "";
			tempArr[1] = item.opusId;
			tempArr[2] = item.opusName;
			tempArr[3] = item.opusUrl;
			tempArr[4] = item.opusDes;
			tempArr[5] = item.tibetChannelId;
			owner.iCallBack.viewAction(52, tempArr);
		}
	}
}
