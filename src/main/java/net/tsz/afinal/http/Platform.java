package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Where request callbacks run: execute posts the task to the main thread, so it can touch views.
 */
public class Platform implements Executor {

    private static final Platform PLATFORM = new Platform();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Platform get() {
        return PLATFORM;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
