package scheduler;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public final class MainScheduler {

    private MainScheduler() {
    }

    /** The handler is created when first asked for, on the main looper. */
    private static final class Holder {
        static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    }

    /** A handler on the main looper: {@code post} runs the task on the main thread, later. */
    public static Handler getInstance() {
        return Holder.MAIN_HANDLER;
    }
}
