/*
 * Groups the tag lists and badge image URLs of one tire product as Gson reads them, carried inside
 * TireProductDetailBean through its tireProductTag and tireProductTags fields. It holds no logic.
 * Each getter returns the stored list or string as is, or null when the JSON lacked that key, and
 * each setter replaces the stored value. Several fields accept either a capitalised or a
 * camel-case key through an alternate name.
 */
package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this bean also writes the elements of each non-null list, so TagInfoBean,
 * UnityTagBean and RecommendTireBean must be Serializable for non-empty lists to serialize.
 */
public class TireProductTagBean implements Serializable {
    /**
     * Fields without SerializedName are read only from keys spelled exactly like the field under
     * Gson's default naming, for example "actualTestTags", "couponTags" or "moduleTags".
     */
    private List<TagInfoBean> actualTestTags;

    /**
     * The JSON key differs from the field name: "AdWordsTags" or "adWordsTags" fill
     * adWordsTagList. Install, slogan, tire-properties, ranking-list and unity tags follow the
     * same pattern, so searching a payload for the Java field name will not find them.
     */
    @SerializedName(value = "AdWordsTags", alternate = "adWordsTags")
    private List<TagInfoBean> adWordsTagList;
    private List<TagInfoBean> couponTags;
    @SerializedName(value = "InstallTags", alternate = "installTags")
    private List<TagInfoBean> installTagList;
    private List<TagInfoBean> moduleTags;
    /**
     * Only the capitalised "Pid" key fills this field, unlike TireProductDetailBean's pid, which
     * also accepts "pid". A lowercase key leaves it null here.
     */
    @SerializedName("Pid")
    private String pid;
    private List<TagInfoBean> productPropertiesTags;

    @SerializedName(value = "PsoriasisImg", alternate = "psoriasisImg")
    private String psoriasisImg;

    /**
     * The elements are parsed as UnityTagBean, not TagInfoBean, so ranking-list items follow that
     * type's field names. The same holds for unityTagList.
     */
    @SerializedName(value = "RankingListTags", alternate = "rankingListTags")
    private List<UnityTagBean> rankingListTagList;
    @SerializedName(value = "SloganTags", alternate = "sloganTags")
    private List<TagInfoBean> sloganTagList;
    private List<TagInfoBean> tireInsuranceTags;
    /**
     * The elements are RecommendTireBean, a different type from the TagInfoBean items in
     * tireRecommendTags, even though both names mention recommendations.
     */
    private List<RecommendTireBean> tireListForYouRecommendTags;
    @SerializedName(value = "TirePlusPreferredImg", alternate = "tirePlusPreferredImg")
    private String tirePlusPreferredImg;
    @SerializedName(value = "TirePropertiesTags", alternate = "tirePropertiesTags")
    private List<TagInfoBean> tirePropertiesTagList;
    private List<TagInfoBean> tireRecommendTags;
    private String tireSellPointIconImg;
    private List<TagInfoBean> tireSellPointTags;
    @SerializedName(value = "UnityTags", alternate = "unityTags")
    private List<UnityTagBean> unityTagList;

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes show through
     * later getter calls and in serialized output.
     */
    public List<TagInfoBean> getActualTestTags() {
        return actualTestTags;
    }

    public List<TagInfoBean> getAdWordsTagList() {
        return adWordsTagList;
    }

    public List<TagInfoBean> getCouponTags() {
        return couponTags;
    }

    public List<TagInfoBean> getInstallTagList() {
        return installTagList;
    }

    public List<TagInfoBean> getModuleTags() {
        return moduleTags;
    }

    public String getPid() {
        return pid;
    }

    public List<TagInfoBean> getProductPropertiesTags() {
        return productPropertiesTags;
    }

    public String getPsoriasisImg() {
        return psoriasisImg;
    }

    public List<UnityTagBean> getRankingListTagList() {
        return rankingListTagList;
    }

    public List<TagInfoBean> getSloganTagList() {
        return sloganTagList;
    }

    public List<TagInfoBean> getTireInsuranceTags() {
        return tireInsuranceTags;
    }

    public List<RecommendTireBean> getTireListForYouRecommendTags() {
        return tireListForYouRecommendTags;
    }

    public String getTirePlusPreferredImg() {
        return tirePlusPreferredImg;
    }

    public List<TagInfoBean> getTirePropertiesTagList() {
        return tirePropertiesTagList;
    }

    public List<TagInfoBean> getTireRecommendTags() {
        return tireRecommendTags;
    }

    public String getTireSellPointIconImg() {
        return tireSellPointIconImg;
    }

    public List<TagInfoBean> getTireSellPointTags() {
        return tireSellPointTags;
    }

    public List<UnityTagBean> getUnityTagList() {
        return unityTagList;
    }

    /**
     * Stores the reference passed in; passing null clears the list, and later getters then return
     * null.
     */
    public void setActualTestTags(List<TagInfoBean> actualTestTags) {
        this.actualTestTags = actualTestTags;
    }

    public void setAdWordsTagList(List<TagInfoBean> adWordsTagList) {
        this.adWordsTagList = adWordsTagList;
    }

    public void setCouponTags(List<TagInfoBean> couponTags) {
        this.couponTags = couponTags;
    }

    public void setInstallTagList(List<TagInfoBean> installTagList) {
        this.installTagList = installTagList;
    }

    public void setModuleTags(List<TagInfoBean> moduleTags) {
        this.moduleTags = moduleTags;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductPropertiesTags(List<TagInfoBean> productPropertiesTags) {
        this.productPropertiesTags = productPropertiesTags;
    }

    public void setPsoriasisImg(String psoriasisImg) {
        this.psoriasisImg = psoriasisImg;
    }

    public void setRankingListTagList(List<UnityTagBean> rankingListTagList) {
        this.rankingListTagList = rankingListTagList;
    }

    public void setSloganTagList(List<TagInfoBean> sloganTagList) {
        this.sloganTagList = sloganTagList;
    }

    public void setTireInsuranceTags(List<TagInfoBean> tireInsuranceTags) {
        this.tireInsuranceTags = tireInsuranceTags;
    }

    public void setTireListForYouRecommendTags(List<RecommendTireBean> tireListForYouRecommendTags) {
        this.tireListForYouRecommendTags = tireListForYouRecommendTags;
    }

    public void setTirePlusPreferredImg(String tirePlusPreferredImg) {
        this.tirePlusPreferredImg = tirePlusPreferredImg;
    }

    public void setTirePropertiesTagList(List<TagInfoBean> tirePropertiesTagList) {
        this.tirePropertiesTagList = tirePropertiesTagList;
    }

    public void setTireRecommendTags(List<TagInfoBean> tireRecommendTags) {
        this.tireRecommendTags = tireRecommendTags;
    }

    public void setTireSellPointIconImg(String tireSellPointIconImg) {
        this.tireSellPointIconImg = tireSellPointIconImg;
    }

    public void setTireSellPointTags(List<TagInfoBean> tireSellPointTags) {
        this.tireSellPointTags = tireSellPointTags;
    }

    public void setUnityTagList(List<UnityTagBean> unityTagList) {
        this.unityTagList = unityTagList;
    }
}
