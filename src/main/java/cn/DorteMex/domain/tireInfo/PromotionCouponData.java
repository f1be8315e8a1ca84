/*
 * Carries one promotion entry as a plain mutable bean: an int type code, a coupon PromotionInfo, a
 * UnityTagsBean and a showTitle flag, each read and written through its own getter and setter.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;

import java.io.Serializable;

public class PromotionCouponData implements Serializable {
    //0 推荐优惠券 1推荐礼包 2：协议规则
    private int    type;
    /**
     * Coupon payload; stays null until setCouponBean is called.
     */
    private PromotionInfo couponBean;
    /**
     * Tag payload, set independently of couponBean, so either may be null.
     */
    private UnityTagsBean unityTagsBean;
    //是否显示标题
    private boolean showTitle;

    public PromotionInfo getCouponBean() {
        return couponBean;
    }

    public int getType() {
        return type;
    }

    public UnityTagsBean getUnityTagsBean() {
        return unityTagsBean;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setCouponBean(PromotionInfo couponBean) {
        this.couponBean = couponBean;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnityTagsBean(UnityTagsBean unityTagsBean) {
        this.unityTagsBean = unityTagsBean;
    }
}
