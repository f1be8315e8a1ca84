package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * Every field, amounts included, is a String, so any arithmetic has to parse them first.
 */
public class PackContent implements Serializable {

    /**
     * couponId
     * discount
     * hrefUrl 微信跳转链接
     * promotionName
     * promotionQuota
     * promotionThreshold
     * time //有效时间
     */
    private String couponId;
    private String discount;
    private String hrefUrl;
    private String promotionName;
    private String promotionQuota;
    private String promotionThreshold;
    private String time;

    public String getCouponId() {
        return couponId;
    }

    public String getDiscount() {
        return discount;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionQuota() {
        return promotionQuota;
    }

    public String getPromotionThreshold() {
        return promotionThreshold;
    }

    public String getTime() {
        return time;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionQuota(String promotionQuota) {
        this.promotionQuota = promotionQuota;
    }

    public void setPromotionThreshold(String promotionThreshold) {
        this.promotionThreshold = promotionThreshold;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
