/*
 * Runs one-off and fixed-delay tasks, timed in milliseconds, on a one-thread
 * ScheduledThreadPoolExecutor. Each task is wrapped in SafeRunnable so a throwing task does not
 * end a repeating schedule.
 */
package attribution.executor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadScheduler implements Scheduler {

    private ScheduledThreadPoolExecutor executor;

    public ThreadScheduler(String threadName, boolean shouldKeepAlive) {
        executor = new ScheduledThreadPoolExecutor(1,
                new NamedThreadFactory(threadName),
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

                    }
                });
        // Without keep-alive, the single core thread exits after 10 ms idle and is recreated when
        // the next task is due.
        if (!shouldKeepAlive) {
            executor.setKeepAliveTime(10L, TimeUnit.MILLISECONDS);
            executor.allowCoreThreadTimeOut(true);
        }
    }

    @Override
    public void shutdown() {
        // shutdownNow interrupts a running task and discards tasks still waiting, so a pending
        // one-off run never happens.
        executor.shutdownNow();
    }

    @Override
    public ScheduledFuture<?> scheduleRepeating(Runnable command, long delay, long interval) {
        return executor.scheduleWithFixedDelay(new SafeRunnable(command), delay, interval, TimeUnit.MILLISECONDS);
    }

    @Override
    public ScheduledFuture<?> scheduleOnce(Runnable command, long delay) {
        return executor.schedule(new SafeRunnable(command), delay, TimeUnit.MILLISECONDS);
    }
}
