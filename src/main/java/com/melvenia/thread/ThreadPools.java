/*
 * Hands work to five lazily created static executors. Each is built on first use inside a block
 * synchronized on its own lock, then reused for the life of the process, since the class offers no
 * way to shut one down. The pools differ in size and thread priority: a fixed five-thread default
 * pool, five maximum-priority threads, a cached pool of normal-priority threads, four
 * normal-priority threads, and a single minimum-priority thread.
 */
package com.melvenia.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    private static ExecutorService defaultPool = null;
    private static final Object defaultLock = new Object();
    private static ExecutorService highPriorityPool = null;
    private static final Object highPriorityLock = new Object();
    private static ExecutorService cachedPool = null;
    private static final Object cachedLock = new Object();
    private static ExecutorService normalPool = null;
    private static final Object normalLock = new Object();
    private static ExecutorService lowPriorityPool = null;
    private static final Object lowPriorityLock = new Object();

    /**
     * 在5个线程的固定线程池中执行
     * @param command
     */
    public static void executeDefault(Runnable command) {
        // The null check outside the lock skips locking once the pool exists; the check inside
        // stops two first callers from each creating a pool.
        if( defaultPool == null ){
            synchronized (defaultLock) {
                if(defaultPool == null){
                    defaultPool = Executors.newFixedThreadPool(5);
                }
            }
        }
        defaultPool.execute(command);
    }

    /**
     * Same as executeDefault.
     * @param command
     */
    public static void execute(Runnable command) {
        executeDefault(command);
    }

    /**
     * 在5个最高优先级线程的固定线程池中执行
     * @param command
     */
    public static void executeHighPriority(Runnable command) {
        if( highPriorityPool == null ){
            synchronized (highPriorityLock) {
                if(highPriorityPool == null){
                    highPriorityPool = Executors.newFixedThreadPool(5, new HighPriorityThreadFactory());
                }
            }
        }
        highPriorityPool.execute(command);
    }

    /**
     * 在缓存线程池中执行
     * @param command
     */
    public static void executeCached(Runnable command) {
        if( cachedPool == null ){
            synchronized (cachedLock) {
                if(cachedPool == null){
                    // A cached pool creates threads as needed and reuses idle ones, so its size is
                    // not capped.
                    cachedPool = Executors.newCachedThreadPool(new NormalPriorityThreadFactory());
                }
            }
        }
        cachedPool.execute(command);
    }

    /**
     * 在4个线程的固定线程池中执行
     * @param command
     */
    public static void executeWithFourThreads(Runnable command) {
        if( normalPool == null ){
            synchronized (normalLock) {
                if(normalPool == null){
                    normalPool = Executors.newFixedThreadPool(4, new NormalPriorityThreadFactory());
                }
            }
        }
        normalPool.execute(command);
    }

    /**
     * 在最低优先级的单线程中执行
     * @param command
     */
    public static void executeLowPriority(Runnable command) {
        if( lowPriorityPool == null ){
            synchronized (lowPriorityLock) {
                if(lowPriorityPool == null){
                    // One thread runs tasks one at a time in submission order, so sync runs
                    // submitted here by DataSynchronizationReceiver never overlap.
                    lowPriorityPool = Executors.newSingleThreadExecutor(new LowPriorityThreadFactory());
                }
            }
        }
        lowPriorityPool.execute(command);
    }

}
