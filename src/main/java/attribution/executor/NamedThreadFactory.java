package attribution.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool threads after the executor that owns them, numbered in creation order.
 */
class NamedThreadFactory implements ThreadFactory {

    private final String threadName;
    private final AtomicInteger count = new AtomicInteger();

    NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, threadName + "-" + count.incrementAndGet());
    }
}
