/*
 * Moves the guide forward on a tap: a tap on any picture but the last moves the gallery to the
 * next one, and a tap on the last picture finishes the activity. With three images, a tap at
 * position 0 calls setInitSize(2) and selects position 1, and a tap at position 2 finishes the
 * activity.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 新手引导中，当用户单击图片时，则进入主界面。
 */
final class NewerGuideItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    /** The owner. */
    private final NewerGuideView owner;

    /**
     * Instantiates a new newer guide item click listener.
     * 
     * @param owner
     *            NewerGuideView
     */
    NewerGuideItemClickListener(final NewerGuideView owner) {
        this.owner = owner;
    }

    public void onItemClick(final AdapterView<?> view, final View widget, final int pos,
            final long index) {
        if (pos < owner.imageIds.length - 1) {
            // 如果当前页不是最后一幅图片，则滑动到下一幅图片
            int nextPage = pos + 1;
            owner.guideGallery.setInitSize(nextPage + 1);
            owner.guideGallery.setSelection(nextPage);
        } else {
            // 最后一张图片，进入主界面
            owner.activityHelper.finishActivity();
        }
    }
}
