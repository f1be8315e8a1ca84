/*
 * Declares the actions a coupon dialog can trigger. The two methods taking a position report their
 * single result back together with that position.
 */
package cn.DorteMex.Activity.Coupon.presenter;

import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.CouponListRequestBean;

public interface CouponDialogPresenter {

    void loadCouponByRuleGuid(int position, String ruleGuid);

    void loadGlassCoupons(final PostJasonData data);

    void loadCouponListByRequest(CouponListRequestBean bean);

    void loadMaintenanceCouponList(String packageType);

    void loadMaintenanceCoupon(int position, String ruleId);

    void getShoppingCartCouponList();

    void loadBatteryCoupons(final PostJasonData data);

}
