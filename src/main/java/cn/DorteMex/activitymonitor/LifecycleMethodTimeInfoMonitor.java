package cn.DorteMex.activitymonitor;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long each activity's onCreate, onStart and onResume take (from the pre- to the
 * post-lifecycle callback, Android 10 and later) and keeps the last times per activity class.
 */
public class LifecycleMethodTimeInfoMonitor implements Application.ActivityLifecycleCallbacks {

    public static final String ON_CREATE = "onCreate";
    public static final String ON_START = "onStart";
    public static final String ON_RESUME = "onResume";

    private static volatile LifecycleMethodTimeInfoMonitor instance;

    private final Map<Activity, Long> startTimes = new HashMap<>();
    private final Map<String, Map<String, Long>> timeInfo = new HashMap<>();
    private boolean registered;

    public static LifecycleMethodTimeInfoMonitor getInstance() {
        if (instance == null) {
            synchronized (LifecycleMethodTimeInfoMonitor.class) {
                if (instance == null) {
                    instance = new LifecycleMethodTimeInfoMonitor();
                }
            }
        }
        return instance;
    }

    public synchronized void register(Application application) {
        if (registered || application == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        application.registerActivityLifecycleCallbacks(this);
        registered = true;
    }

    /** Last measured times in ms of the given activity class, by method name; null if none. */
    public synchronized Map<String, Long> getTimeInfo(String activityClassName) {
        Map<String, Long> info = timeInfo.get(activityClassName);
        return info == null ? null : new HashMap<>(info);
    }

    private synchronized void begin(Activity activity) {
        startTimes.put(activity, SystemClock.elapsedRealtime());
    }

    private synchronized void end(Activity activity, String method) {
        Long start = startTimes.remove(activity);
        if (start == null) {
            return;
        }
        String name = activity.getClass().getName();
        Map<String, Long> info = timeInfo.get(name);
        if (info == null) {
            info = new HashMap<>();
            timeInfo.put(name, info);
        }
        info.put(method, SystemClock.elapsedRealtime() - start);
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        begin(activity);
    }

    @Override
    public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        end(activity, ON_CREATE);
    }

    @Override
    public void onActivityPreStarted(@NonNull Activity activity) {
        begin(activity);
    }

    @Override
    public void onActivityPostStarted(@NonNull Activity activity) {
        end(activity, ON_START);
    }

    @Override
    public void onActivityPreResumed(@NonNull Activity activity) {
        begin(activity);
    }

    @Override
    public void onActivityPostResumed(@NonNull Activity activity) {
        end(activity, ON_RESUME);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(@NonNull Activity activity) {
        startTimes.remove(activity);
    }
}
