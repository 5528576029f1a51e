/*
 * Detects the end of a scroll by polling: after an initial 400 ms wait it compares the current
 * offset with the last one, sleeping 400 ms between checks. When the two match it notifies the
 * finished listener and clears scrollStopScheduled, which ends the loop; clearing that flag from
 * outside ends it without notifying.
 */
package com.melvenia.android.view;

final class ScrollStopThread extends Thread {
    final ScrollingStopHorizontalScrollView scrollView;

    public ScrollStopThread(
            ScrollingStopHorizontalScrollView scrollingStopHorizontalScrollView,
            int lastX, int lastY) {
        super();
        this.scrollView = scrollingStopHorizontalScrollView;
        this.lastX = lastX;
        this.lastY = lastY;
    }

    int lastX;
    int lastY;

    @Override
    public final void run() {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {

            e.printStackTrace();
        }

        // 滚动位置不再变化时通知滚动结束
        while (scrollView.scrollStopScheduled) {
            int x = scrollView.scrollView.getScrollX();
            int y = scrollView.scrollView.getScrollY();
            // Example: started at 120 while scrolling settles at 300, the first check sees 300,
            // records it and sleeps, then the next check matches and fires.
            if (x == lastX && y == lastY) {
                if (scrollView.scrollFinishedListener != null) {
                    scrollView.scrollFinishedListener.scrollFinished(scrollView);
                }
                scrollView.scrollStopScheduled = false;
            } else {
                lastX = x;
                lastY = y;
                try {
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
