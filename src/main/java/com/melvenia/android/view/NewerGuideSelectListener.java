/*
 * Keeps the guide dots in step with the gallery. On each selection it walks every dot, giving the
 * selected position the dot_sel background and all others dot_gray. With three images and position
 * 1, dots 0 and 2 turn gray and dot 1 is highlighted. dotImages needs at least imageIds.length
 * entries, and NewerGuideView builds it with exactly that many.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.brinevik.tibet.R;

/**
 * 新手引导中，滑动图片，则改变底部小点的背景。
 */
final class NewerGuideSelectListener implements AdapterView.OnItemSelectedListener {

    /** The owner. */
    private final NewerGuideView owner;

    /**
     * Instantiates a new newer guide select listener.
     *
     * @param owner the owner
     */
    NewerGuideSelectListener(final NewerGuideView owner) {
        this.owner = owner;
    }

    public void onItemSelected(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        for (int i = 0; i < owner.imageIds.length; i++) {
            if (i == position) {
                owner.dotImages[i].setBackgroundResource(R.drawable.dot_sel);
            } else {
                owner.dotImages[i].setBackgroundResource(R.drawable.dot_gray);
            }
        }
    }

    public void onNothingSelected(final AdapterView<?> parent) {

    }
}
