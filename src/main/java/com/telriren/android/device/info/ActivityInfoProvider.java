/*
 * Wraps a context and an activity manager in a task object whose execute call hands both to
 * InfoBridge.query and returns its result unchanged.
 */
package com.telriren.android.device.info;

import android.app.ActivityManager;
import android.content.Context;

final class ActivityInfoProvider implements TaskExecutor.Invocable{
    private final Context context;
    private final ActivityManager activityManager;

    private ActivityInfoProvider(Context context, ActivityManager activityManager) {
        this.context = context;
        this.activityManager = activityManager;
    }

    /**
     * Sole way to build an instance, since the constructor is private; neither argument is checked
     * for null here.
     */
    public static ActivityInfoProvider create(Context context, ActivityManager activityManager) {
        return new ActivityInfoProvider(context, activityManager);
    }

    @Override
    public Object execute() {
        return InfoBridge.query(this.context, this.activityManager);
    }
}
