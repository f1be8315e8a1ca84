package uischeduler;

import io.reactivex.Scheduler;

/**
 * The UI-thread scheduler, as {@link app.scheduler.MainScheduler} provides it.
 */
public final class UiSchedulers {

    private UiSchedulers() {
    }

    public static Scheduler mainThread() {
        return app.scheduler.MainScheduler.mainThread();
    }
}
