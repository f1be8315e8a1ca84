package cn.DorteMex.Activity.NewMaintenance;

import android.view.ViewTreeObserver;

/**
 * Keeps the app bar's laid-out height in MaintenanceActivityV4.mAppBarHeight.
 */
class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    private final MaintenanceActivityV4 activity;

    GlobalLayoutCallback(MaintenanceActivityV4 activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.mAppBarHeight = activity.appBarLayout.getHeight();
    }
}
