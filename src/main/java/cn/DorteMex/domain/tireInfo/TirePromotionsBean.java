/*
 * One promotion entry with a type, coupon info, a tag and a layout type. It is the element type of
 * the current and other lists in both TirePromotionModuleContent and
 * TirePromotionOldPromotionInfo.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;

import java.io.Serializable;

public class TirePromotionsBean implements Serializable {

    /**
     * type and layoutType are boxed Integer values that are null when absent; comparing two of
     * them with == above 127 compares references, so use equals or unbox after a null check.
     */
    private Integer type;
    private PromotionInfo couponInfo;
    private TirePromotionNewTag promotionTag;
    private Integer layoutType;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(Integer layoutType) {
        this.layoutType = layoutType;
    }
}
