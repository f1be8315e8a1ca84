package cn.DorteMex.Activity.OrderSubmit.maintenance.help;

import cn.DorteMex.Activity.Coupon.model.CouponResults;
import cn.DorteMex.domain.CouponBean;

/**
 * The coupon picked in the order coupon dialog as the order's CouponBean (proof id, name, texts
 * and validity), which the page puts on its order data once the coupon request comes back.
 */
public final class CouponConverter {

    private CouponConverter() {
    }

    public static CouponBean toCouponBean(CouponResults coupon) {
        CouponBean bean = new CouponBean();
        bean.setProofId(coupon.getProofId());
        bean.setName(coupon.getName());
        bean.setDescription(coupon.getDescription());
        bean.setRuleDescription(coupon.getRuleDescription());
        bean.setStartTime(coupon.getBeginTime());
        bean.setEndTime(coupon.getEndTime());
        bean.setCreateTime(coupon.getCreateTime());
        if (coupon.getStatus() != null) {
            bean.setStatus(coupon.getStatus());
        }
        return bean;
    }
}
