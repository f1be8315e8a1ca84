package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers for the app's Rx chains: network and disk work on the io pool, timers and
 * fire-and-forget requests on a background thread of their own.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /** For network and disk work. */
    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler ioThread() {
        return io();
    }

    public static Scheduler ioScheduler() {
        return io();
    }

    /** The scheduler that requests subscribe on. */
    public static Scheduler subscribeScheduler() {
        return io();
    }

    /** For work that must not hold an io thread: each subscription gets a new background thread. */
    public static Scheduler background() {
        return Schedulers.newThread();
    }

    public static Scheduler backgroundScheduler() {
        return background();
    }

    /** For CPU-bound work and timers. */
    public static Scheduler computation() {
        return Schedulers.computation();
    }

    /** The scheduler for requests that both run and deliver off the main thread. */
    public static Scheduler scheduler() {
        return background();
    }
}
