package com.lansaNia.qbook.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that only reports scrolls in horizontal direction.
 */
final class SwipeListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Owning scroll view.
     */
    final CustomHScrollView scrollView;

    SwipeListener(final CustomHScrollView theScrollView) {
        scrollView = theScrollView;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        // Reports the scroll only when horizontal movement is larger. Equal X and Y distances
        // return false.
        return Math.abs(distanceX) > Math.abs(distanceY);
    }
}
