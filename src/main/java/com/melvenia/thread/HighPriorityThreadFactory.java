/*
 * Creates plain threads at Thread.MAX_PRIORITY; ThreadPools uses it for its five-thread
 * high-priority pool.
 */
package com.melvenia.thread;

import java.util.concurrent.ThreadFactory;

public final class HighPriorityThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread( Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setPriority( Thread.MAX_PRIORITY );
        return thread;
    }

}
