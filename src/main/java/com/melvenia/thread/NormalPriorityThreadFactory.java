/*
 * Creates plain threads at Thread.NORM_PRIORITY; ThreadPools uses it for its cached and
 * four-thread pools.
 */
package com.melvenia.thread;

import java.util.concurrent.ThreadFactory;

public final class NormalPriorityThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread( Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setPriority( Thread.NORM_PRIORITY );
        return thread;
    }

}
