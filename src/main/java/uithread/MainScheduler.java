package uithread;

import io.reactivex.Scheduler;

/**
 * Short names for the main-thread scheduler of {@link app.scheduler.MainScheduler}, for callers
 * that observe on the UI thread.
 */
public final class MainScheduler {

    private MainScheduler() {
    }

    public static Scheduler mainThread() {
        return app.scheduler.MainScheduler.mainThread();
    }

    public static Scheduler get() {
        return mainThread();
    }

    public static Scheduler main() {
        return mainThread();
    }
}
