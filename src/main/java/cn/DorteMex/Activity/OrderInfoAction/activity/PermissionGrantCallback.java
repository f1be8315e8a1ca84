package cn.DorteMex.Activity.OrderInfoAction.activity;

import cn.DorteMex.util.permission.PermissionResultListener;

/**
 * Result of the location permission request of the explain page (asked before cancelling).
 */
public final class PermissionGrantCallback implements PermissionResultListener {
    public final OrderInfoExplain explain;

    public PermissionGrantCallback(OrderInfoExplain explain) {
        this.explain = explain;
    }

    @Override
    public final void onSuccess(int requestCode) {
        explain.onLocationPermissionResult(true);
    }

    @Override
    public final void onFailed(int requestCode) {
        explain.onLocationPermissionResult(false);
    }
}
