package com.dortemex.android.lib.dt.core.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background work of the monitoring SDK (collecting, zipping and reporting): a small pool of
 * low-priority threads, so reporting never runs on the main thread.
 */
public final class HttpTaskManager {

    private static final ExecutorService EXECUTOR;

    static {
        final AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "th-dt-task-" + count.incrementAndGet());
                thread.setPriority(Thread.MIN_PRIORITY);
                return thread;
            }
        });
        executor.allowCoreThreadTimeOut(true);
        EXECUTOR = executor;
    }

    private HttpTaskManager() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
