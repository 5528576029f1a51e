package com.lansaNia.qbook.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Custom tap listener for MyGifView.
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Owning gif view.
     */
    final MyGifView gifView;

    /**
     * Creates the gesture listener and initializes it.
     *
     * @param theGifView Owning gif view.
     */
    GestureListener(final MyGifView theGifView) {
        gifView = theGifView;
    }

    @Override
    public boolean onDown(final MotionEvent event) {
        // Returning true from onDown lets GestureDetector report the rest of the gesture.
        return true;
    }

    @Override
    public void onLongPress(final MotionEvent event) {
    }
}
