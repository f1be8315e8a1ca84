package coupon;

import cn.DorteMex.Activity.Coupon.model.CouponResults;

/**
 * Receives the coupon that the user picked in the order coupon dialog.
 */
public interface SelectCouponListener {

    void getSelectCouponData(CouponResults couponResults);
}
