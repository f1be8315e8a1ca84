/*
 * Contract for running a task once after a delay or repeatedly, and for shutting the scheduler
 * down.
 */
package attribution.executor;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {

    void shutdown();

    ScheduledFuture<?> scheduleRepeating(Runnable task,long delay,long interval);

    ScheduledFuture<?> scheduleOnce(Runnable action, long delay);

}
