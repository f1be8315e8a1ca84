/*
 * Wraps a task and swallows any Throwable it throws, so a failing repeated task keeps being
 * rescheduled.
 */
package attribution.executor;

public class SafeRunnable implements Runnable {

    private Runnable delegate;

    SafeRunnable(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        try {
            delegate.run();
        } catch (Throwable t) {
        }
    }

}
