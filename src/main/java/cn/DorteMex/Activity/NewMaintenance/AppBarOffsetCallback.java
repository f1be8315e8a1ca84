package cn.DorteMex.Activity.NewMaintenance;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Shows the pinned coupon bar (fading it in) once the coupon row has scrolled up under it, and
 * fades it out again when the row comes back. location and hangCouponPosition are the activity's
 * shared buffers for the two on-screen positions.
 */
class AppBarOffsetCallback implements AppBarLayout.OnOffsetChangedListener {
    private final MaintenanceActivityV4 activity;
    private final int[] location;
    private final int[] hangCouponPosition;
    private boolean shown;

    AppBarOffsetCallback(MaintenanceActivityV4 activity, int[] location, int[] hangCouponPosition) {
        this.activity = activity;
        this.location = location;
        this.hangCouponPosition = hangCouponPosition;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (activity.llCoupon.getVisibility() != View.VISIBLE) {
            if (shown) {
                shown = false;
                activity.llHangCoupon.setVisibility(View.GONE);
            }
            return;
        }
        activity.llCoupon.getLocationOnScreen(location);
        activity.llHangCoupon.getLocationOnScreen(hangCouponPosition);
        boolean covered = location[1] + activity.llCoupon.getHeight()
                <= hangCouponPosition[1] + activity.llHangCoupon.getHeight();
        if (covered && !shown) {
            shown = true;
            activity.llHangCoupon.setVisibility(View.VISIBLE);
            activity.hangCouponEndAnimator.cancel();
            activity.hangCouponStartAnimator.start();
        } else if (!covered && shown) {
            shown = false;
            activity.hangCouponStartAnimator.cancel();
            activity.hangCouponEndAnimator.start();
        }
    }
}
