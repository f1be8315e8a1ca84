/*
 * Runs submitted tasks one at a time, in submission order, on a thread pool that creates threads
 * on demand. When the executor is idle, the next task starts a worker that runs it and then drains
 * the pending list under its lock. Tasks submitted while running is true are appended to that list
 * instead. Delayed tasks sleep on a separate pool thread and then go through submit, joining the
 * same order once their delay ends. Shutdown sets stopped, clears pending tasks and stops the
 * pool.
 */
package attribution.executor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialExecutor implements DelayedExecutor {
    private ThreadPoolExecutor threadPool;
    /**
     * Pending tasks. Synchronizing on this list also guards running and stopped.
     */
    private final List<Runnable> queue = new ArrayList<Runnable>();
    /**
     * True from the moment a worker starts until it finds the list empty. While true, submit
     * queues tasks instead of starting another worker.
     */
    private boolean running = false;
    private boolean stopped = false;

    public SerialExecutor(String threadName) {
        // With zero core threads and a SynchronousQueue, each pool submit goes straight to an idle
        // thread or a new one. Idle threads end after 60 seconds.
        threadPool = new ThreadPoolExecutor(0,
                Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory(threadName),
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

                    }

                });
    }

    // Runs the task, then keeps draining queued tasks on the same worker until the queue is empty
    private void executeAndDrain(final Runnable task) {
        threadPool.submit(new Runnable() {

            @Override
            public void run() {
                runSafely(task);
                while (true) {
                    Runnable next;

                    synchronized (queue) {
                        if (stopped) {
                            break;
                        }
                        if (queue.isEmpty()) {
                            // Cleared under the same lock submit uses. A task added before this
                            // check is drained here, and any later one starts a new worker.
                            running = false;
                            break;
                        }

                        next = queue.get(0);
                        queue.remove(0);
                    }

                    runSafely(next);
                }
            }
        });
    }

    private void runSafely(Runnable task) {

        try {
            // A task already taken from the list is skipped once shutdown has been called.
            if (stopped) {
                return;
            }
            task.run();
        } catch (Throwable t) {
        }
    }

    @Override
    public void shutdown() {
        synchronized (queue) {
            stopped = true;
            queue.clear();
            threadPool.shutdown();
        }
    }

    @Override
    public void submitDelayed(final Runnable runnable, final long delayMillis) {
        synchronized (queue) {
            if (stopped) {
                return;
            }
            threadPool.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The sleep occupies its own pool thread, not the serial worker, so other
                        // tasks keep running meanwhile. An interrupt only ends the wait early.
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException ignored) {

                    }
                    submit(runnable);
                }
            });
        }
    }

    @Override
    public void submit(Runnable task) {
        synchronized (queue) {
            if (stopped) {
                return;
            }
            if (!running) {
                running = true;
                executeAndDrain(task);
            } else {
                queue.add(task);
            }
        }
    }
}
