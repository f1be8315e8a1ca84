package coupon;

import cn.DorteMex.Activity.Coupon.model.CouponResults;

/**
 * Callbacks from the coupon list pages of the order coupon dialog to the dialog: the kind of
 * coupon picked (1 available, 2 unavailable), the picked coupon, and the counts of each tab.
 */
public interface CouponCountListener {

    void getSelectCouponType(int type);

    void getSelectCouponData(CouponResults selectCoupon);

    /**
     * A null count means the page reports only the other tab's number.
     */
    void getCouponNum(Integer avaliableNumber, Integer unAvaliableNumber);
}
