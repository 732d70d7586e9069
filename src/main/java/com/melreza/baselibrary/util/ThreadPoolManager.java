package com.melreza.baselibrary.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One pool of background threads for work that must stay off the main thread, such as parsing a
 * large reply. The application starts it at launch with initThreadPool.
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    /**
     * One thread per processor plus one, so a thread blocked on I/O leaves the rest busy.
     */
    private static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;

    private ExecutorService executor;

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the pool; a second call keeps the running one.
     */
    public synchronized void initThreadPool() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(POOL_SIZE);
        }
    }

    /**
     * Runs the task on a pool thread, creating the pool first if initThreadPool has not run.
     */
    public void executeRunable(Runnable runnable) {
        initThreadPool();
        executor.execute(runnable);
    }
}
