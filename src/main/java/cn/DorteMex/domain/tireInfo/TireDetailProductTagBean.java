/*
 * Groups the tag, slogan and image data for a tire detail page: wallpaper, detail tags, three
 * tag-name lists, slogans, preferred tag, price protection, match degree, rankings, sale points,
 * promises, promotion and member tags, unity tags and review data. It is the Serializable object
 * returned by TireDetailData.getTireProductTag. It has one getter and one setter per field and no
 * defaults, so every field is null until set. No field carries @SerializedName, so when Gson
 * parses it inside TireDetailData, the JSON keys must match the field names exactly.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TireDetailProductTagBean implements Serializable {

    /**
     * 壁纸.
     */
    private String tireBackgroundIcon;
    /**
     * 轮胎产品详情页标签.
     */
    private List<TireDetailTag> tireDetailTags;
    /**
     * 工艺.
     */
    private List<TagNameInfoBean> productPropertyTags;
    /**
     * 适用车型.
     */
    private List<TagNameInfoBean> tireRecommendTags;
    /**
     * 轮胎基本属性.
     */
    private List<TagNameInfoBean> adWordsTags;

    /**
     * Same List<String> shape as the slogans in TireDetailRecommendTag. No default list is
     * created, so null and an empty list are different states.
     */
    private List<String> slogans;
    /**
     * Holds the annotated TirePlusPreferredTagBean, whose keys accept capitalised and lower-case
     * forms. TireProductTagData instead holds the simpler TirePlusPreferredTag with article and
     * image URLs.
     */
    private TirePlusPreferredTagBean tirePlusPreferredTag;
    private TirePriceProtection tirePriceProtection;
    private MatchDegree matchDegree;
    /**
     * Image as a string. TireProductTagData has a field with the same name, plus a banner image
     * that this class lacks.
     */
    private String productDetailImage;
    private List<RankingListTagsBean> rankingListTags;
    /**
     * Two sale-point fields exist side by side: this list of TireSalePoint and the single
     * TireSalePointBean in tireSalePoint. They are independent, and setting one leaves the other
     * unchanged.
     */
    private List<TireSalePoint> salePoints;
    private List<PromiseInfo> promiseInfos;
    private PromotionTag promotionTag;
    private ActiveMemberTag activeMemberTag;
    private TireSalePointBean tireSalePoint;
    private List<UnityTagsBean> unityTags;
    /**
     * Like the other nested objects, this must be serializable for Java serialization of the whole
     * bean to succeed.
     */
    private TireReviewDataBean reviewData;

    public ActiveMemberTag getActiveMemberTag() {
        return activeMemberTag;
    }

    public List<TagNameInfoBean> getAdWordsTags() {
        return adWordsTags;
    }

    public MatchDegree getMatchDegree() {
        return matchDegree;
    }

    public String getProductDetailImage() {
        return productDetailImage;
    }

    public List<TagNameInfoBean> getProductPropertyTags() {
        return productPropertyTags;
    }

    public List<PromiseInfo> getPromiseInfos() {
        return promiseInfos;
    }

    public PromotionTag getPromotionTag() {
        return promotionTag;
    }

    public List<RankingListTagsBean> getRankingListTags() {
        return rankingListTags;
    }

    public TireReviewDataBean getReviewData() {
        return reviewData;
    }

    public List<TireSalePoint> getSalePoints() {
        return salePoints;
    }

    public List<String> getSlogans() {
        return slogans;
    }

    public String getTireBackgroundIcon() {
        return tireBackgroundIcon;
    }

    public List<TireDetailTag> getTireDetailTags() {
        return tireDetailTags;
    }

    public TirePlusPreferredTagBean getTirePlusPreferredTag() {
        return tirePlusPreferredTag;
    }

    public TirePriceProtection getTirePriceProtection() {
        return tirePriceProtection;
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

    public void setActiveMemberTag(ActiveMemberTag activeMemberTag) {
        this.activeMemberTag = activeMemberTag;
    }

    public void setAdWordsTags(List<TagNameInfoBean> adWordsTags) {
        this.adWordsTags = adWordsTags;
    }

    public void setMatchDegree(MatchDegree matchDegree) {
        this.matchDegree = matchDegree;
    }

    public void setProductDetailImage(String productDetailImage) {
        this.productDetailImage = productDetailImage;
    }

    public void setProductPropertyTags(List<TagNameInfoBean> productPropertyTags) {
        this.productPropertyTags = productPropertyTags;
    }

    public void setPromiseInfos(List<PromiseInfo> promiseInfos) {
        this.promiseInfos = promiseInfos;
    }

    public void setPromotionTag(PromotionTag promotionTag) {
        this.promotionTag = promotionTag;
    }

    public void setRankingListTags(List<RankingListTagsBean> rankingListTags) {
        this.rankingListTags = rankingListTags;
    }

    public void setReviewData(TireReviewDataBean reviewData) {
        this.reviewData = reviewData;
    }

    public void setSalePoints(List<TireSalePoint> salePoints) {
        this.salePoints = salePoints;
    }

    public void setSlogans(List<String> slogans) {
        this.slogans = slogans;
    }

    public void setTireBackgroundIcon(String tireBackgroundIcon) {
        this.tireBackgroundIcon = tireBackgroundIcon;
    }

    public void setTireDetailTags(List<TireDetailTag> tireDetailTags) {
        this.tireDetailTags = tireDetailTags;
    }

    public void setTirePlusPreferredTag(TirePlusPreferredTagBean tirePlusPreferredTag) {
        this.tirePlusPreferredTag = tirePlusPreferredTag;
    }

    public void setTirePriceProtection(TirePriceProtection tirePriceProtection) {
        this.tirePriceProtection = tirePriceProtection;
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
