package cn.DorteMex.Activity.NewMaintenance;

import cn.DorteMex.Activity.Coupon.NewCouponDialogFragment;

/**
 * Coupon zone dialog of MaintenanceActivityV4: once a coupon has been claimed the page data (with
 * its coupon list) is loaded again.
 */
class CouponDialogCallback implements NewCouponDialogFragment.OnCouponGotListener {
    private final MaintenanceActivityV4 activity;

    CouponDialogCallback(MaintenanceActivityV4 activity) {
        this.activity = activity;
    }

    @Override
    public void onCouponGot(String couponGuid) {
        activity.getData();
    }
}
