/*
 * Describes one recommended tire. It holds ids, names, an image, a load index and a speed rating
 * as strings, plus a PriceInfoBean, two tag beans, a router string and a list of coupon strings.
 * Every accessor only stores or returns a field, with no checks or derived results.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.tireList.PriceInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * The class implements Serializable, but the nested PriceInfoBean, RecommendTireTagsBean and
 * TireDetailRecommendTag objects must be serializable too. Otherwise, writing this bean while any
 * of them is non-null throws NotSerializableException.
 */
public class ForceRecommendTireBean implements Serializable{

    private String activityId;
    private String displayName;
    private String image;
    private String loadIndex;
    private String pid;
    private PriceInfoBean priceInfo;
    /**
     * Two separate tag types are kept here and in tireDetailRecommendTag. Each is set
     * independently and either may be null.
     */
    private RecommendTireTagsBean recommendTireTags;
    private String router;
    private String speedRating;
    private TireDetailRecommendTag tireDetailRecommendTag;
    private String tireDisplayName;
    private String peltaVik;
    private String variantId;
    /**
     * Null until set. getCoupons and setCoupons pass the same list object around, so edits through
     * either reference show up in the bean.
     */
    private List<String> coupons;

    public String getActivityId() {
        return activityId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getImage() {
        return image;
    }

    public String getLoadIndex() {
        return loadIndex;
    }

    public String getPid() {
        return pid;
    }

    public PriceInfoBean getPriceInfo() {
        return priceInfo;
    }

    public RecommendTireTagsBean getRecommendTireTags() {
        return recommendTireTags;
    }

    public String getRouter() {
        return router;
    }

    public String getSpeedRating() {
        return speedRating;
    }

    public TireDetailRecommendTag getTireDetailRecommendTag() {
        return tireDetailRecommendTag;
    }

    public String getTireDisplayName() {
        return tireDisplayName;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public String getVariantId() {
        return variantId;
    }


    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLoadIndex(String loadIndex) {
        this.loadIndex = loadIndex;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPriceInfo(PriceInfoBean priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setRecommendTireTags(RecommendTireTagsBean recommendTireTags) {
        this.recommendTireTags = recommendTireTags;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setSpeedRating(String speedRating) {
        this.speedRating = speedRating;
    }

    public void setTireDetailRecommendTag(TireDetailRecommendTag tireDetailRecommendTag) {
        this.tireDetailRecommendTag = tireDetailRecommendTag;
    }

    public void setTireDisplayName(String tireDisplayName) {
        this.tireDisplayName = tireDisplayName;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    /**
     * Held apart from pid, and nothing here keeps the two in step, so setting one leaves the other
     * unchanged. Declaring it below the accessors has no effect on behaviour.
     */
    private String productId;

    private String productBannerImage;

    public String getProductId() {
        return productId;
    }

    public String getProductBannerImage() {
        return productBannerImage;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductBannerImage(String productBannerImage) {
        this.productBannerImage = productBannerImage;
    }

    public List<String> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<String> coupons) {
        this.coupons = coupons;
    }
}
