/*
 * Carries one tire product for a list: identity and display strings, stock and video flags, and
 * three nested objects for price, list tag and size. Values are set and read only through the
 * paired accessors, none of which copy or validate, so a caller sharing a PriceInfoBean or
 * GuidePeltaVik instance with another product sees changes made through either.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

public class GuideTireProduct implements Serializable {

    private String activityId;

    private String displayName;

    /**
     * Read through isHasVideo rather than a get-prefixed getter; false until set.
     */
    private boolean hasVideo;

    private String loadIndex;

    private String pid;

    private PriceInfoBean priceInfo;

    private String productImage;

    private String speedRating;

    /**
     * Left unset it stays 0; the class gives no meaning to any value.
     */
    private int stockOutStatus;

    private TireListTagBean tireListTag;

    /**
     * Java serialization of a product writes this GuidePeltaVik and priceInfo along with it, both
     * being Serializable.
     */
    private GuidePeltaVik peltaVik;

    public String getActivityId() {
        return activityId;
    }

    public String getDisplayName() {
        return displayName;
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

    public String getProductImage() {
        return productImage;
    }

    public String getSpeedRating() {
        return speedRating;
    }

    public int getStockOutStatus() {
        return stockOutStatus;
    }

    public TireListTagBean getTireListTag() {
        return tireListTag;
    }

    public GuidePeltaVik getPeltaVik() {
        return peltaVik;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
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

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setSpeedRating(String speedRating) {
        this.speedRating = speedRating;
    }

    public void setStockOutStatus(int stockOutStatus) {
        this.stockOutStatus = stockOutStatus;
    }

    public void setTireListTag(TireListTagBean tireListTag) {
        this.tireListTag = tireListTag;
    }

    public void setPeltaVik(GuidePeltaVik peltaVik) {
        this.peltaVik = peltaVik;
    }
}
