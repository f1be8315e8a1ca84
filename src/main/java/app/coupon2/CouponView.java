/*
 * Callback interface a coupon screen implements to receive request results, promotion info and
 * coupon lists; CouponRefreshView adds a notice for when there are no coupons.
 */
package app.coupon2;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.domain.BaseBean;

import java.util.List;

public interface CouponView {
    interface CouponRefreshView extends CouponView {
        void onCouponsEmpty();
    }

    void getCouponResult(int requestcode, BaseBean result);

    void setPromotionInfo(List<PromotionInfo> data);

    void setCouponList(List<CouponBean> data);
}
