/*
 * Lists int tag type codes as compile-time constants inside a SOURCE-retained annotation, so only
 * the values survive compilation and they are inlined into callers. The codes are sparse, 1, 2, 5,
 * 6, 7, 12 to 16 and 24 to 26, so code that switches on them must not assume a contiguous range.
 */
package cn.DorteMex.domain.tireInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TireTagType {
    /**
     * Tid 类型
     */
    //活动优惠 1
    int TIRE_TAG_ACTIVITY = 1;
    //优惠价格 2
    int TIRE_TAG_DISCOUNT = 2;
    //领取优惠券的价格 5
    int TIRE_TAG_COUPON = 5;
    //官方直降 6
    int TIRE_TAG_OFFICIAL = 6;
    //预售 7
    int TIRE_TAG_PRE_SALE = 7;
    //买3条送1条 12
    int TIRE_TAG_THREE_ONE = 12;
    //买1条送1条 13
    int TIRE_TAG_ONE_ONE = 13;
    //三条轮胎满足条件送券 14
    int TIRE_TAG_THREE_COUPON = 14;
    //一条轮胎满足条件送券 15
    int TIRE_TAG_ONE_COUPON = 15;
    //优惠价格送券 16
    int TIRE_TAG_DISCOUNT_COUPON = 16;
    //轮胎新用户价 24
    int TIRE_TAG_NEW_USER = 24;
    //新人领券 25
    int TIRE_TAG_NEW_USER_COUPON = 25;
    //活动券 26
    int TIRE_TAG_ACTIVITY_COUPON = 26;
}
