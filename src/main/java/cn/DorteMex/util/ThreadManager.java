/*
 * Hands work to an Executor chosen once at class load. When android.os.Build can be loaded, tasks
 * are posted to the main Looper; otherwise each getExecutor call builds a new cached thread pool.
 * postIdle runs on that executor, so the idle handler joins the queue of whichever thread runs it,
 * which on Android is the main thread.
 */
package cn.DorteMex.util;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static final ThreadManager INSTANCE = createInstance();

    private static ThreadManager createInstance() {
        try {
            Class.forName("android.os.Build");
            return new MainThreadTaskRunner();
        } catch (ClassNotFoundException e) {
            return new ThreadManager();
        }
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return Executors.newCachedThreadPool();
    }

    public void postIdle(final MessageQueue.IdleHandler idleHandler) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (idleHandler != null) {
                    Looper.myQueue().addIdleHandler(idleHandler);
                }
            }
        });
    }

    public void post(final Runnable runnable) {
        getExecutor().execute(runnable);
    }

    static class MainThreadTaskRunner extends ThreadManager {
        @Override
        public Executor getExecutor() {
            return new MainThreadExecutor();
        }

        static class MainThreadExecutor implements Executor {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable runnable) {
                // Each execute only posts to the main thread, so post and postIdle return without
                // waiting for the task.
                handler.post(runnable);
            }
        }
    }
}
