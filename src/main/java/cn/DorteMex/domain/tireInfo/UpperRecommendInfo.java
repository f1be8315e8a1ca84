/*
 * Describes one product offered as an upgrade recommendation: a display name and images, several
 * identifiers (pid, productId, activityId, variantId), a router string, tags, a PriceInfoBean from
 * the tire list package and a list of coupon strings. Every accessor stores or returns the field
 * directly, without checks or copies, so null is accepted and returned, and objects passed in stay
 * shared with the caller.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.tireList.PriceInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 升级推荐
 */
public class UpperRecommendInfo implements Serializable {
    private String displayName;
    private String image;
    private String pid;
    private String productId;
    private String activityId;
    private RecommendTireTagsBean recommendTireTags;
    private String router;
    private String variantId;
    private String productBannerImage;
    /**
     * Java serialization of this object also writes priceInfo and recommendTireTags, so it throws
     * NotSerializableException if either is non-null and its class is not Serializable.
     */
    private PriceInfoBean priceInfo;
    /**
     * Null until setCoupons runs; code that iterates it must handle null as well as an empty list.
     */
    private List<String> coupons;

    public String getActivityId() {
        return activityId;
    }

    public List<String> getCoupons() {
        return coupons;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getImage() {
        return image;
    }

    public String getPid() {
        return pid;
    }

    public PriceInfoBean getPriceInfo() {
        return priceInfo;
    }

    public String getProductBannerImage() {
        return productBannerImage;
    }

    public String getProductId() {
        return productId;
    }

    public RecommendTireTagsBean getRecommendTireTags() {
        return recommendTireTags;
    }

    public String getRouter() {
        return router;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCoupons(List<String> coupons) {
        this.coupons = coupons;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPriceInfo(PriceInfoBean priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setProductBannerImage(String productBannerImage) {
        this.productBannerImage = productBannerImage;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRecommendTireTags(RecommendTireTagsBean recommendTireTags) {
        this.recommendTireTags = recommendTireTags;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }
}
