package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Baidu Map SDK's RoutePlanSearch: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. Each plan answers its listener with a RESULT_NOT_FOUND result on the main thread.
 */
public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final OnGetRoutePlanResultListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onGetDrivingRouteResult(new DrivingRouteResult());
                }
            });
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
