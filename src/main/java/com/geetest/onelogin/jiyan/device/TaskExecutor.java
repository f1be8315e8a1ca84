/*
 * Runs each submitted SafeTask on one shared thread pool.
 */
package com.geetest.onelogin.jiyan.device;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务执行器
 */
public final class TaskExecutor {
    /**
     * With zero core threads, no upper bound and a SynchronousQueue, each task takes an idle
     * thread or starts a new one, and idle threads end after 60 seconds.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue());

    public static void execute(final SafeTask task) {
        executor.execute(task);
    }
}
