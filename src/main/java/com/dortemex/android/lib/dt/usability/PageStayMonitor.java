package com.dortemex.android.lib.dt.usability;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long each page stays in front: from onResume to onPause of an activity, reported
 * with the activity's class name and the time in milliseconds.
 */
public class PageStayMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Gets each finished stay.
     */
    public interface OnPageStayListener {
        void onPageStay(String activityName, long duration);
    }

    private final OnPageStayListener listener;
    private final Map<Activity, Long> resumeTimes = new HashMap<>();

    public PageStayMonitor(OnPageStayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumeTimes.put(activity, SystemClock.elapsedRealtime());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Long resumeTime = resumeTimes.remove(activity);
        if (resumeTime != null && listener != null) {
            listener.onPageStay(activity.getClass().getName(), SystemClock.elapsedRealtime() - resumeTime);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        resumeTimes.remove(activity);
    }
}
