/*
 * Runs prefetch work on one shared thread pool whose threads are named "pre-request-pool-"
 * followed by the thread id.
 */
package cn.DorteMex.prefetch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PreRequestExecutor {
     public static final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("pre-request-pool-" + thread.getId());
            return thread;
        }
    };

    /**
     * A SynchronousQueue holds no tasks, so each task goes straight to an idle thread or to a new
     * one, up to Integer.MAX_VALUE threads. Threads beyond the single core thread end after 60
     * idle seconds, and rejected tasks are dropped silently.
     */
    public static ExecutorService executor = new ThreadPoolExecutor(
            1, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            threadFactory,
            new ThreadPoolExecutor.DiscardPolicy()
    );

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
