package cn.DorteMex.domain.tireList;

import java.io.Serializable;
import java.util.List;

/**
 * 导购轮胎商品的列表标签：品牌、等级、到达、尺寸、短标签、排行榜、轮胎险、热点和车友评论
 */
public class TireListTagBean implements Serializable {
    private String brandName;//品牌名称
    private String brandLogo;//品牌logo
    private String brandRecommend;//品牌推荐语
    private String tireProductLevelTag;//商品等级标签
    private String tireProductLevelImageUrl;//商品等级标签图片
    private String arrivalTag;//到达标签：马上装、次日达、当日达
    private String peltaVik;//尺寸
    private String loadIndexSpeedRating;//载重指数与速度级别
    private String firstRankingTag;//排行榜标签
    private String twoYearTireInsuranceTag;//两年轮胎险标签
    private String psoriasisImage;//热点图片
    private String carFriendComment;//车友评论
    private List<String> sloganTag;//短标签

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandRecommend() {
        return brandRecommend;
    }

    public void setBrandRecommend(String brandRecommend) {
        this.brandRecommend = brandRecommend;
    }

    public String getTireProductLevelTag() {
        return tireProductLevelTag;
    }

    public void setTireProductLevelTag(String tireProductLevelTag) {
        this.tireProductLevelTag = tireProductLevelTag;
    }

    public String getTireProductLevelImageUrl() {
        return tireProductLevelImageUrl;
    }

    public void setTireProductLevelImageUrl(String tireProductLevelImageUrl) {
        this.tireProductLevelImageUrl = tireProductLevelImageUrl;
    }

    public String getArrivalTag() {
        return arrivalTag;
    }

    public void setArrivalTag(String arrivalTag) {
        this.arrivalTag = arrivalTag;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public String getLoadIndexSpeedRating() {
        return loadIndexSpeedRating;
    }

    public void setLoadIndexSpeedRating(String loadIndexSpeedRating) {
        this.loadIndexSpeedRating = loadIndexSpeedRating;
    }

    public String getFirstRankingTag() {
        return firstRankingTag;
    }

    public void setFirstRankingTag(String firstRankingTag) {
        this.firstRankingTag = firstRankingTag;
    }

    public String getTwoYearTireInsuranceTag() {
        return twoYearTireInsuranceTag;
    }

    public void setTwoYearTireInsuranceTag(String twoYearTireInsuranceTag) {
        this.twoYearTireInsuranceTag = twoYearTireInsuranceTag;
    }

    public String getPsoriasisImage() {
        return psoriasisImage;
    }

    public void setPsoriasisImage(String psoriasisImage) {
        this.psoriasisImage = psoriasisImage;
    }

    public String getCarFriendComment() {
        return carFriendComment;
    }

    public void setCarFriendComment(String carFriendComment) {
        this.carFriendComment = carFriendComment;
    }

    public List<String> getSloganTag() {
        return sloganTag;
    }

    public void setSloganTag(List<String> sloganTag) {
        this.sloganTag = sloganTag;
    }
}
