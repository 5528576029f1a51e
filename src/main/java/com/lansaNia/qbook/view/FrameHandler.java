package com.lansaNia.qbook.view;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that invalidates the gif view.
 */
final class FrameHandler extends Handler {
    /**
     * Reference to callback view.
     */
    final GifView gifView;

    /**
     * Initializes the handler.
     *
     * @param theGifView GifView callback reference.
     */
    FrameHandler(final GifView theGifView) {
        gifView = theGifView;
    }

    // Invalidates the view on request
    @Override
    public void handleMessage(final Message m) {
        // Runs on the thread whose looper this handler was created on, not on the animation
        // thread.
        gifView.invalidate();
    }
}
