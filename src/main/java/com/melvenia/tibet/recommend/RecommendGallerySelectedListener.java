/*
 * Keeps the recommend gallery's indicator dots in step with the selected gallery item. The
 * selected dot gets the selected drawable and every other dot gets the plain one.
 */
package com.melvenia.tibet.recommend;

import android.view.View;
import android.widget.AdapterView;

import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.brinevik.tibet.R;

/**
 * <p>[功能说明] Gallery选择监听器
 */
final class RecommendGallerySelectedListener implements AdapterView.OnItemSelectedListener {
	
	final CartoonRecommendFragment owner;

	RecommendGallerySelectedListener(CartoonRecommendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// An empty or null item list leaves the dots unchanged.
		if (null != owner.galleryItems && owner.galleryItems.size() > 0) {
			int galleryItemsLeng = owner.galleryItems.size();
			CartoonItem item = owner.galleryItems.get(position% owner.galleryItems.size());
			if (null != owner.indicatorButtonGroup) {
				// Example: position 2002 with 4 items highlights dot 2.
				View rbSelect = owner.indicatorButtonGroup.getChildAt(position% galleryItemsLeng);
				rbSelect.setBackgroundResource(R.drawable.dot_sel);
				// Expects the group to hold one dot per gallery item, as built in the action 49
				// branch of CartoonRecommendFragment.
				for (int i = 0; i < galleryItemsLeng; i++) {
					if (i != position% galleryItemsLeng) {
						View rb = owner.indicatorButtonGroup.getChildAt(i);
						rb.setBackgroundResource(R.drawable.dot);
					}
				}
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
