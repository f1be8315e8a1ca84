/*
 * Integer codes for coupon kinds, from COUPON_NONE at 0 through cash, discount and gift to
 * COUPON_OTHER at 4; with SOURCE retention the annotation does not exist at runtime.
 */
package cn.DorteMex.marketing.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SceneCouponType {
    int COUPON_NONE = 0;
    /**
     * 现金券
     */
    int COUPON_CASH = 1;
    /**
     * 折扣券
     */
    int COUPON_DISCOUNT = 2;
    /**
     * 体验券
     */
    int COUPON_GIFT = 3;

    int COUPON_OTHER = 4;
}
