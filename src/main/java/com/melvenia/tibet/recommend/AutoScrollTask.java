/*
 * Advances the recommend view's gallery by one item whenever it has content, then reposts itself
 * three seconds later, so the ticks repeat until the handler callbacks are removed.
 */
package com.melvenia.tibet.recommend;

/**
 * 定时切换Gallery内容的任务
 */
final class AutoScrollTask implements Runnable {
	
	final CartoonRecommendFragment owner;

	AutoScrollTask(CartoonRecommendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// With no gallery, no adapter or an empty adapter, the tick only reschedules itself.
		if(null != owner.gallery && null != owner.galleryAdapter && owner.galleryAdapter.getCount() > 0) {
			owner.gallery.setSelection(owner.gallery.getSelectedItemPosition() + 1);
		}
		owner.handler.postDelayed(owner.scrollTask, 3000);
	}
}
