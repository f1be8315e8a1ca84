/*
 * Runs one task on a single-thread scheduler, once per scheduling. Each reschedule replaces any
 * run still pending.
 */
package attribution.executor;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DelayedTimer {
    private Scheduler scheduler;
    private String name;
    private Runnable task;
    /**
     * The pending run, or null when none is scheduled or the last run has finished.
     */
    private ScheduledFuture future;

    public DelayedTimer(Runnable task, String name) {
        this.name = name;
        this.scheduler = new ThreadScheduler(name, true);
        this.task = task;
    }

    private void cancelFuture(boolean mayInterrupt) {
        if (future != null) {
            future.cancel(mayInterrupt);
        }
        future = null;
    }

    public void cancel() {
        cancelFuture(false);
    }

    public long getRemainingDelay() {
        if (future == null) {
            return 0;
        }
        // Milliseconds until the pending run starts; this can be zero or negative once the run is
        // due.
        return future.getDelay(TimeUnit.MILLISECONDS);
    }

    public void scheduleAfter(long milliseconds) {
        // 先把之前的任务取消
        cancelFuture(false);

        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Records which scheduling this run belongs to. If scheduleAfter replaces the
                // future while the task runs, the newer future is then not cleared.
                ScheduledFuture current = future;
                DelayedTimer.this.task.run();
                if (future == current) {
                    future = null;
                }
            }
        };
        future = scheduler.scheduleOnce(task, milliseconds);
    }

    public void release() {
        // Interrupts a run in progress, then stops the scheduler thread and drops the scheduler.
        cancelFuture(true);

        if (scheduler != null) {
            scheduler.shutdown();
        }
        scheduler = null;
    }
}
