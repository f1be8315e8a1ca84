/*
 * Runs tasks on the main thread or on a thread pool, chosen when the shared instance is created.
 * createInstance returns MainThreadTaskExecutor when android.os.Build can be loaded; its executor
 * posts to a Handler on the main looper. Otherwise the base class hands tasks to a new cached
 * thread pool. postIdleHandler and execute2 both go through createExecutor, so on Android both run
 * their work on the main thread.
 */
package cn.dortemex.util;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {

    public static final TaskExecutor INSTANCE = createInstance();

    public static TaskExecutor createInstance() {
        try {
            Class.forName("android.os.Build");
            return new MainThreadTaskExecutor();
        } catch (ClassNotFoundException e) {
            // 非Android环境
            return new TaskExecutor();
        }
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * Registration happens inside the executed task because Looper.myQueue() returns the queue of
     * the thread running it. With the main-thread executor, that is the main queue.
     */
    public void postIdleHandler(final MessageQueue.IdleHandler idleHandler) {
        createExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (idleHandler != null) {
                    Looper.myQueue().addIdleHandler(idleHandler);
                }
            }
        });
    }

    /**
     * Hands the command to whatever executor createExecutor returns for this instance.
     */
    public void execute2(final Runnable command) {

        createExecutor().execute(command);

    }

    // Posts the command to the main thread.
    public void runOnMain(final Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }

    // may be overridden to provide custom method of executing Runnables for this instance
    public Executor createExecutor() {
        return Executors.newCachedThreadPool();
    }

    // Executor that posts to the main thread
    public static class MainThreadTaskExecutor extends TaskExecutor {

        /**
         * Posts every command to one Handler bound to the main looper, so tasks run there in
         * posting order.
         */
        public static class HandlerExecutor implements Executor {
            public final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        }

        @Override
        public Executor createExecutor() {
            return new HandlerExecutor();
        }
    }


}
