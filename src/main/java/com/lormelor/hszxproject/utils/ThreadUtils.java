/*
 * Gives one process-wide executor, created lazily on first use, to which callers hand Runnables.
 */
package com.lormelor.hszxproject.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on a shared pool that grows as needed.
 */
public class ThreadUtils {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ThreadUtils instance;
    /**
     * A cached pool reuses idle threads and starts new ones without a limit when all are busy.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static ThreadUtils getInstance() {
        if (instance == null) {
            synchronized (ThreadUtils.class) {
                if (instance == null) {
                    instance = new ThreadUtils();
                }
            }
        }
        return instance;
    }

    public void runOnThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
