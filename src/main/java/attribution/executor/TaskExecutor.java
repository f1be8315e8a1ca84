/*
 * Contract for an executor that accepts tasks and can be shut down.
 */
package attribution.executor;

public interface TaskExecutor {

    void shutdown();

    void submit(Runnable task);

}
