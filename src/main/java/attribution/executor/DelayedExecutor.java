/*
 * An executor that can also run a task after a delay in milliseconds.
 */
package attribution.executor;

public interface DelayedExecutor extends TaskExecutor {

    void submitDelayed(Runnable runnable, long delayMillis);
}
