/*
 * Holds the product side of a share as nine plain strings plus a share code. Each value is set and
 * read through its own accessor with no conversion, so even the price stays text and any value may
 * be null. No field depends on another, and setting one leaves the rest unchanged.
 */
package cn.DorteMex.util.share.entity;

public class ShareProductInfoEntity {

    /**
     * Ids and strategyType are strings, so numeric values keep any leading zeros or formatting the
     * caller gave them.
     */
    private String productName, productDesc, productImg, productPrice, productId,
            vid, activityId, regulationId, strategyType;

    /**
     * Appended as "&Share=" to the link of a promotion detail share.
     */
    private String shareCode;

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Returns the price exactly as it was set; callers format or parse it themselves.
     */
    public String getProductPrice() {
        return productPrice;
    }

    public String getRegulationId() {
        return regulationId;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public String getVid() {
        return vid;
    }

    /**
     * shareCode is the one field left out of this output, so logs of this entity never show it.
     */
    @Override
    public String toString() {
        return "ShareProductInfoEntity{" +
                "productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", productImg='" + productImg + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", productId='" + productId + '\'' +
                ", vid='" + vid + '\'' +
                ", activityId='" + activityId + '\'' +
                ", regulationId='" + regulationId + '\'' +
                ", strategyType='" + strategyType + '\'' +
                '}';
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setRegulationId(String regulationId) {
        this.regulationId = regulationId;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
