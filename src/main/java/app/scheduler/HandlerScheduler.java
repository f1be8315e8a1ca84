/*
 * Runs RxJava work on the thread of an Android Handler by posting each task as a Message whose
 * callback is a ScheduledRunnable. Delays are converted to milliseconds, and the async flag marks
 * every posted message asynchronous. Direct tasks can be cancelled only through their own
 * Disposable. Worker tasks also carry the worker as the message token, so a single dispose() drops
 * all of the worker's pending messages. Exceptions thrown by a task go to RxJavaPlugins.onError
 * rather than crashing the looper.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

/**
 * 基于 Handler 的调度器
 * <p>
 * 借助 Android Handler 实现任务调度。
 */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    /**
     * When true, each posted message is marked asynchronous, in both scheduleDirect and the
     * worker.
     */
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // The plugin hook may replace the runnable, and it is the replacement that gets wrapped
        // and run.
        run = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // These messages carry no token, so no worker's dispose() removes them; only the returned
        // Disposable can.
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // For example, delay 2 with SECONDS posts the message 2000 ms ahead.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        public final boolean async;

        /**
         * This is volatile because dispose() and schedule() may run on different threads.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // A disposed worker posts nothing and returns a Disposable that is already finished.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            run = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removal in case we were racing a call to dispose().
            if (disposed) {
                // If dispose() ran after the first check but before the send, its token sweep may
                // have missed this message, so it is removed here by its runnable.
                handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes every queued message tagged with this worker, including all not-yet-run
            // tasks from schedule(), but not those from scheduleDirect.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;

        public volatile boolean disposed; // Tracked solely for isDisposed().

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // Since a message can be stuck in a queue without being processed, as an
            // optimization we also remove the callback to free it immediately.
            handler.removeCallbacks(this);

            // A task that is already running is not interrupted; only a still-queued message is
            // removed.
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                // This runs on the Handler's looper thread, after the message's delay has passed.
                runnable.run();
            } catch (Throwable t) {
                // Exceptions from Runnable should be reported via Plugin
                RxJavaPlugins.onError(t);
            }
        }
    }
}
