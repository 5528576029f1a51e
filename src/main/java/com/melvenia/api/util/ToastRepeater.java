/*
 * Runs on its own thread, showing a toast and then sleeping 1750 ms until the elapsed time exceeds
 * durationMillis. With durationMillis fixed at 0, the body runs exactly once: elapsed starts at 0,
 * passes 0 <= 0, then grows by about 1750.
 */
package com.melvenia.api.util;

import android.widget.Toast;

/**
 * 重复显示土司的线程
 */
final class ToastRepeater extends Thread {

    /**
     * 重复显示的总时长
     */
    final long durationMillis = 0L;

    /**
     * 要显示的土司
     */
    final Toast toast;

    /**
     * 逝去的时间，跟durationMillis比较来判断出不出循环
     */
    long elapsedMillis = 0L;

    /**
     * 构造函数
     * 
     * @param toast
     *            土司
     */
    ToastRepeater(final Toast toast) {
        super();
        this.toast = toast;
    }

    /**
     * 在逝去时间未超过总时长前循环显示土司
     */
    @Override
    public final void run() {
        try {
            while (elapsedMillis <= durationMillis) {
                final long tick = System.currentTimeMillis();

                toast.show();

                Thread.sleep(1750);

                // 累加本次显示所用的时间
                elapsedMillis += (System.currentTimeMillis() - tick);
            }
        } catch (InterruptedException e) { // NOPMD

        }
    }
}
