/*
 * Holds the text, image, price and identifier strings that describe a product being shared, all as
 * public String fields that callers set and read directly. The getters and setters are private and
 * unused within the class.
 */
package cn.DorteMex.util.share;

/**
 * Description：分享产品属性实体
 */

public class ShareProductInfoEntity {
    /**
     * Every field, price included, is a String, so no numeric parsing or formatting happens here,
     * and any field may be null.
     */
    public String productName;
    public String productDesc;
    public String productImg;
    public String productPrice;

    public String productId;
    public String vid;
    public String activityId;
    public String regulationId;
    public String strategyType;


    /**
     * Private, so other classes cannot call these accessors and must use the fields.
     */
    private String getProductName() {
        return productName;
    }

    private void setProductName(String productName) {
        this.productName = productName;
    }

    private String getProductDesc() {
        return productDesc;
    }

    private void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    private String getProductImg() {
        return productImg;
    }

    private void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    private String getProductPrice() {
        return productPrice;
    }

    private void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    private String getProductId() {
        return productId;
    }

    private void setProductId(String productId) {
        this.productId = productId;
    }

    private String getVid() {
        return vid;
    }

    private void setVid(String vid) {
        this.vid = vid;
    }

    private String getActivityId() {
        return activityId;
    }

    private void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    private String getRegulationId() {
        return regulationId;
    }

    private void setRegulationId(String regulationId) {
        this.regulationId = regulationId;
    }

    private String getStrategyType() {
        return strategyType;
    }

    private void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }


    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null', which looks the
     * same as the literal string "null".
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
}
