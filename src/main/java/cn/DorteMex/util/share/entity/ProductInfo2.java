/*
 * Holds the product fields a share needs, from name and price to activity, regulation and strategy
 * ids, all as plain Strings. The setters store values unchanged and the getters return them, with
 * no parsing, validation or default beyond null.
 */
package cn.DorteMex.util.share.entity;

/**
 * 分享产品实体类
 */
public class ProductInfo2 {

    /**
     * Every field starts null and stays null until its own setter runs.
     */
    private String productName;
    private String productDesc;
    private String productImg;
    /**
     * The price stays a String, so formatting and currency handling are left to whoever sets and
     * reads it.
     */
    private String productPrice;
    private String productId;
    private String vid;
    /**
     * Held apart from ConfigurableShareEntity's activityId; nothing here links the two.
     */
    private String activityId;
    private String regulationId;
    /**
     * Kept as a raw String; no code here interprets its values.
     */
    private String strategyType;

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

    /**
     * Prints all nine fields, and null ones show as the text null.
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
