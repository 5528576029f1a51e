/*
 * Creates plain threads at Thread.MIN_PRIORITY; ThreadPools uses it for its single-thread
 * low-priority executor.
 */
package com.melvenia.thread;

import java.util.concurrent.ThreadFactory;

public final class LowPriorityThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread( Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setPriority( Thread.MIN_PRIORITY);
        return thread;
    }

}
