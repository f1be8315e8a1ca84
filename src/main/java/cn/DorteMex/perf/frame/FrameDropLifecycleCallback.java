/*
 * Attaches the shared collector as a frame-metrics listener when an activity resumes and detaches
 * it on pause, on API 26+ and only while the monitor is active. Slice work is posted to the
 * monitor's handler thread along with a timestamp taken on the calling thread, so the timing stats
 * measure the posting delay. Activities whose identity has the monitored flag set are passed over
 * in both callbacks.
 */
package cn.DorteMex.perf.frame;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Activity 生命周期回调。
 * resumed 时注册 FrameMetrics 监听，paused 时移除。
 */
public class FrameDropLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "FrameDropMonitor";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        FrameDropMonitor monitor = FrameDropMonitor.getInstance();
        if (!monitor.isActive() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        RefreshRateHelper.detectActivityRefreshRate(activity);

        // 使用页面标识判断是否跳过
        FrameDropMonitor m = FrameDropMonitor.getInstance();
        PageUrlMatcher.PageIdentity identity = PageUrlMatcher.buildPageIdentity(
                activity, m.getCurrentPage(), m.getCurrentSource());
        // Returns when the identity's monitored flag is set, so no slice is started and no
        // listener is added for that activity.
        if (identity.monitored) return;

        // From stage 2 a new active slice starts on the worker, replacing any existing one without
        // reporting it.
        if (monitor.isDeepStage()) {
            final long resumeTimeNanos = monitor.getTimingStats().nowNanos();
            monitor.getMonitorHandler().post(() -> {
                monitor.getTimingStats().recordStart(resumeTimeNanos);
                monitor.getCollector().beginSlice(identity.url, identity.pageType,
                        identity.biz, identity.module);
            });
        }

        try {
            // Callbacks arrive on the monitor handler's thread, the same thread that runs the
            // posted slice work.
            activity.getWindow().addOnFrameMetricsAvailableListener(
                    monitor.getCollector(), monitor.getMonitorHandler());
        } catch (Throwable t) {
            // A registration failure counts toward the error breaker.
            monitor.reportError(t);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        FrameDropMonitor monitor = FrameDropMonitor.getInstance();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !monitor.isActive()) return;

        // 使用 PageUrlMatcher 判断是否需要跳过
        PageUrlMatcher.PageIdentity identity = PageUrlMatcher.buildPageIdentity(
                activity, monitor.getCurrentPage(), monitor.getCurrentSource());
        if (identity.monitored) return;

        try {
            // Failures on removal are swallowed and do not count toward the error breaker.
            activity.getWindow().removeOnFrameMetricsAvailableListener(monitor.getCollector());
        } catch (Throwable t) {
            // 忽略移除失败
        }
        final long pauseTimeNanos = monitor.getTimingStats().nowNanos();
        monitor.getMonitorHandler().post(() -> {
            monitor.getTimingStats().recordStart(pauseTimeNanos);
            // The pending slice closes on every pause; from stage 2 the active slice is reported
            // too, and takeActiveSlice may hand null to the reporter.
            monitor.getCollector().closePendingSlice();
            if (monitor.isDeepStage()) {
                monitor.getReporter().report(monitor.getCollector().takeActiveSlice());
            }
        });
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
