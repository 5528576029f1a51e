package com.lansaNia.qbook.view;

import android.graphics.Bitmap;

/**
 * Sets the view size from the first frame.
 */
final class FrameTicker implements Runnable {
    /**
     * Reference to callback view.
     */
    final GifView gifView;

    /**
     * Initializes the ticker.
     *
     * @param theGifView GifView callback reference.
     */
    FrameTicker(final GifView theGifView) {
        gifView = theGifView;
    }

    // Size the view after the first frame if there is one
    @Override
    public void run() {
        // With no frames the view is not resized. Otherwise the size comes from frame 0's bitmap.
        if (gifView.frames.size() > 0) {
            final Bitmap frame = gifView.frames.get(0).bitmap;
            gifView.setFrameSize(frame.getWidth(), frame.getHeight());
        }
    }
}
