package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A product or coupon offered for points (type "goods", "luck" or "divinity"): name, images, points and
 * price, the validity period and texts, the grade needed and, when levelType is 1, the points per grade.
 */
public class IntegralExchangeProduct implements Serializable {

    private String id;
    private String type;
    private String name;
    private String thumbnailUrl;
    private String detailImageUrl;
    private int integralCount;
    private String productPrice;
    private String couponPrice;
    private String showText;
    private String cycleDayText;
    private String explainDetail;
    private String startTime;
    private String endTime;
    private int status;
    private boolean prizeOrExchange;
    private int levelType;
    private int minGradeId;
    private List<IntegralExchangeDetailGradeLimit> tuhuRightsConfigDetailList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public int getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(int integralCount) {
        this.integralCount = integralCount;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getCycleDayText() {
        return cycleDayText;
    }

    public void setCycleDayText(String cycleDayText) {
        this.cycleDayText = cycleDayText;
    }

    public String getExplainDetail() {
        return explainDetail;
    }

    public void setExplainDetail(String explainDetail) {
        this.explainDetail = explainDetail;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isPrizeOrExchange() {
        return prizeOrExchange;
    }

    public void setPrizeOrExchange(boolean prizeOrExchange) {
        this.prizeOrExchange = prizeOrExchange;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public int getMinGradeId() {
        return minGradeId;
    }

    public void setMinGradeId(int minGradeId) {
        this.minGradeId = minGradeId;
    }

    public List<IntegralExchangeDetailGradeLimit> getTuhuRightsConfigDetailList() {
        return tuhuRightsConfigDetailList;
    }

    public void setTuhuRightsConfigDetailList(List<IntegralExchangeDetailGradeLimit> tuhuRightsConfigDetailList) {
        this.tuhuRightsConfigDetailList = tuhuRightsConfigDetailList;
    }
}
