/*
 * Holds a tire product's tag and image data: background icon, pid, banner and detail images, three
 * tag-name lists, a preferred tag, a promotion tag, a sale point and unity tags. It is a
 * Serializable holder with plain accessors and no logic, so every field is null until set. It
 * overlaps with TireDetailProductTagBean. Unlike that class, it uses TirePlusPreferredTag instead
 * of TirePlusPreferredTagBean and adds pid and productBannerImage.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TireProductTagData implements Serializable {
    /**壁纸.*/
    private String tireBackgroundIcon;
    /**
     * Product id carried with the tags; TireDetailProductTagBean has no such field.
     */
    private String pid;
    /**
     * Banner image string, kept separate from productDetailImage.
     */
    private String productBannerImage;
    private String productDetailImage;
    /**工艺.*/
    private List<TagNameInfoBean> productPropertyTags;
    /**适用车型.*/
    private List<TagNameInfoBean> tireRecommendTags;
    /**轮胎基本属性.*/
    private List<TagNameInfoBean> adWordsTags;
    /**
     * Holds TirePlusPreferredTag, which has only article and image URLs. Data shaped like the
     * annotated TirePlusPreferredTagBean, such as a route URL or list-page label, has no field
     * here.
     */
    private TirePlusPreferredTag tirePlusPreferredTag;
    private PromotionTag promotionTag;
    /**
     * A single sale-point object. This class has no TireSalePoint list like the salePoints field
     * in TireDetailProductTagBean.
     */
    private TireSalePointBean tireSalePoint;
    private List<UnityTagsBean> unityTags;

    public List<TagNameInfoBean> getAdWordsTags() {
        return adWordsTags;
    }

    public String getPid() {
        return pid;
    }

    public String getProductBannerImage() {
        return productBannerImage;
    }

    public String getProductDetailImage() {
        return productDetailImage;
    }

    public List<TagNameInfoBean> getProductPropertyTags() {
        return productPropertyTags;
    }

    public PromotionTag getPromotionTag() {
        return promotionTag;
    }

    public String getTireBackgroundIcon() {
        return tireBackgroundIcon;
    }

    public TirePlusPreferredTag getTirePlusPreferredTag() {
        return tirePlusPreferredTag;
    }

    public List<TagNameInfoBean> getTireRecommendTags() {
        return tireRecommendTags;
    }

    public TireSalePointBean getTireSalePoint() {
        return tireSalePoint;
    }

    public List<UnityTagsBean> getUnityTags() {
        return unityTags;
    }

    public void setAdWordsTags(List<TagNameInfoBean> adWordsTags) {
        this.adWordsTags = adWordsTags;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductBannerImage(String productBannerImage) {
        this.productBannerImage = productBannerImage;
    }

    public void setProductDetailImage(String productDetailImage) {
        this.productDetailImage = productDetailImage;
    }

    public void setProductPropertyTags(List<TagNameInfoBean> productPropertyTags) {
        this.productPropertyTags = productPropertyTags;
    }

    public void setPromotionTag(PromotionTag promotionTag) {
        this.promotionTag = promotionTag;
    }

    public void setTireBackgroundIcon(String tireBackgroundIcon) {
        this.tireBackgroundIcon = tireBackgroundIcon;
    }

    public void setTirePlusPreferredTag(TirePlusPreferredTag tirePlusPreferredTag) {
        this.tirePlusPreferredTag = tirePlusPreferredTag;
    }

    public void setTireRecommendTags(List<TagNameInfoBean> tireRecommendTags) {
        this.tireRecommendTags = tireRecommendTags;
    }

    public void setTireSalePoint(TireSalePointBean tireSalePoint) {
        this.tireSalePoint = tireSalePoint;
    }

    public void setUnityTags(List<UnityTagsBean> unityTags) {
        this.unityTags = unityTags;
    }
}
