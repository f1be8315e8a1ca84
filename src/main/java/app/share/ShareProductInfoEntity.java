/*
 * Mutable product payload for a share, holding display texts, image and card links, a price, ids
 * and a set of share template values. Every field is public and each setter stores its argument
 * unchanged, so direct writes and setters share state. Nothing validates or defaults the values,
 * and every field starts null. Several names look alike but are distinct fields: activityId,
 * activityIdValue and activityIdCapital, as well as productType and type. bjCardImage has no
 * getter or setter and is reached only as a field.
 */
package app.share;

public class ShareProductInfoEntity {
    public String productName;
    public String productDesc;
    public String productImg;
    /**
     * The price is kept as a String, so no number parsing or formatting happens here.
     */
    public String productPrice;
    public String productId;
    /**
     * Free channel string; no fixed set of values is checked here.
     */
    public String channel;
    public String vid;
    /**
     * Plain activityId. The template values further down keep activityIdValue and
     * activityIdCapital separate from it.
     */
    public String activityId;
    public String regulationId;
    /**
     * Product-level link, separate from ShareInfoEntity.shareUrl; nothing copies one into the
     * other.
     */
    public String shareUrl;
    public String brandName;
    public String skuId;
    public String strategyType;
    public String remark;
    public String cardTitle;
    public String cardImage;
    /**
     * QR code link read by getQrCodeUrl, stored as given like the card fields above it.
     */
    public String qrCodeUrl;
    /** Black-card image slot; the store detail share puts the shop id here. */
    public String bjCardImage;

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getProductDesc() {
        return productDesc;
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

    public String getProductId() {
        return productId;
    }

    public String getChannel() {
        return channel;
    }

    public String getRegulationId() {
        return regulationId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRegulationId(String regulationId) {
        this.regulationId = regulationId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getCardImage() {
        return cardImage;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public String getRemark() {
        return remark;
    }

    public String getVid() {
        return vid;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    // Values of the share template keys {{type}}, {{shareid}}, {{groupId}}, {{activityId}},
    // {{ActivityId}}, {{shopId}}, {{seckillActivityId}}, {{sceneName}} and {{proofId}}.
    public String productType;
    /**
     * Template shareId, not tied to ShareInfoEntity.shareId or set from it.
     */
    public String shareId;
    public String groupId;
    /**
     * activityIdValue and activityIdCapital fill different template keys and each has its own
     * accessors. Setting one leaves the other, and activityId, null.
     */
    public String activityIdValue;
    public String activityIdCapital;
    public String shopId;
    public String seckillActivityId;
    public String sceneName;
    public String proofId;
    /**
     * type and productType are two fields with separate accessors; setting one leaves the other
     * null.
     */
    public String type;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getActivityIdValue() {
        return activityIdValue;
    }

    public void setActivityIdValue(String activityIdValue) {
        this.activityIdValue = activityIdValue;
    }

    public String getActivityIdCapital() {
        return activityIdCapital;
    }

    public void setActivityIdCapital(String activityIdCapital) {
        this.activityIdCapital = activityIdCapital;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSeckillActivityId() {
        return seckillActivityId;
    }

    public void setSeckillActivityId(String seckillActivityId) {
        this.seckillActivityId = seckillActivityId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getProofId() {
        return proofId;
    }

    public void setProofId(String proofId) {
        this.proofId = proofId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints nine fields and leaves out channel, shareUrl, brand, sku, card, QR code, remark,
        // the template values and bjCardImage. Null fields print as 'null'.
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
