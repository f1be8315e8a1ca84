package cn.DorteMex.Activity.Coupon.view;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.domain.BaseBean;

import java.util.List;

/**
 * @Description 优惠相关通用UI, 用于解耦
 */
public interface CouponView {
    /**
     * 展示带重试机制的优惠券View
     */
    interface CouponRetryView extends CouponView {
        /**
         * 展示重试机制
         */
        void showRetry();
    }

    /**
     * 展示优惠券
     *
     * @param couponBeans 优惠券列表
     */
    void showCoupons(List<CouponBean> couponBeans);

    /**
     * 展示梯度促销信息
     *
     * @param promotionInfos 梯度促销信息
     */
    void showPromotions(List<PromotionInfo> promotionInfos);

    /**
     * 页面展示开启
     *
     * @param type 对应类型
     * @param data 返回数据
     */
    void showResult(int type, BaseBean data);
}
