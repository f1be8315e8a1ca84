/*
 * Describes one applied promotion by a type, a coupon's PromotionInfo and a TirePromotionNewTag.
 * It has the same shape as TirePromotionsBean, except that type here is a primitive int that
 * defaults to 0 instead of null.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;

import java.io.Serializable;

public class TirePromotionDetail implements Serializable {

    private int type;
    private PromotionInfo couponInfo;
    private TirePromotionNewTag promotionTag;


    public PromotionInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(PromotionInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public TirePromotionNewTag getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(TirePromotionNewTag promotionTag) {
        this.promotionTag = promotionTag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
