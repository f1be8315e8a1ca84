/*
 * Contract for the coupon dialog's view, receiving coupons and per-item results.
 */
package cn.DorteMex.Activity.Coupon.view;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.domain.BaseBean;

import java.util.List;

/**
 * 优惠券注释弹窗
 */
public interface CouponDialogView {
    void showCoupons(List<CouponBean> list);
    void showResult(int position, BaseBean baseBean);
}
