/*
 * Lists the loading and coupon actions the screen can request. Each returns nothing and delivers
 * its outcome later through the view.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.domain.home.UserFeedsReq;

public interface BlackVipPresenter {

    void loadMemberOnlyCouponList();

    void getPlusInfo();

    void getUserPermissions();

    void getRecommendProducts(UserFeedsReq req);

    void receiveExclusiveCoupon(@NonNull MembersOnlyCoupon coupon);

    void getCmsDataList();
}
