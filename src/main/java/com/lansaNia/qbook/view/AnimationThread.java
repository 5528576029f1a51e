package com.lansaNia.qbook.view;

import android.os.Message;
import android.os.SystemClock;

import com.lansaNia.gif.GifFrame;

/**
 * Gif animation thread that sleeps for each frame's delay and posts an
 * invalidate request to the handler.
 */
final class AnimationThread extends Thread {
    /**
     * Reference to the view that we want to command.
     */
    final GifView gifView;

    /**
     * Initializes the thread.
     *
     * @param theGifView GifView callback reference.
     */
    AnimationThread(final GifView theGifView) {
        gifView = theGifView;
    }

    // Fetch each frame and wait its delay time
    @Override
    public void run() {
        // The thread ends at once when there are no frames.
        if (gifView.frames != null &&  gifView.frameCount > 0) {
            while (gifView.visible) {
                // frameIndex wraps to 0 on reaching frameCount. For example, with 3 frames the
                // sequence is 0, 1, 2, 0.
                if (gifView.frameIndex < gifView.frames.size()) {
                    final GifFrame gifFrame = gifView.frames.get(gifView.frameIndex++);
                    if (gifView.frameIndex >= gifView.frameCount) {
                        gifView.frameIndex = 0;
                    }
                    gifView.currentFrame = gifFrame.bitmap;
                    // Pausing sleeps 10 ms and ends the thread, so resuming needs a new thread.
                    if (!gifView.paused) {
                        // The invalidate is posted before sleeping, so each frame is drawn and
                        // then held for its delay in milliseconds.
                        final long time = gifFrame.delay;
                        final Message m = gifView.frameHandler.obtainMessage();
                        gifView.frameHandler.sendMessage(m);
                        SystemClock.sleep(time);
                    } else {
                        SystemClock.sleep(10);
                        return;
                    }
                }
            }
        }
    }
}
