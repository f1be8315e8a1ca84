/*
 * One product inside a zone's SpecialInfo, filled by Gson from the keys Image, NumOfApplications,
 * OriginPrice, Pid, Price and ProductGroupId and exposed through plain accessors.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomePagePromotionZoneProduct implements Serializable {

    /**
     * The JSON key is Image while the field and accessors say imageUrl, so renaming the field is
     * harmless as long as the annotation value stays.
     */
    @SerializedName("Image")
    private String imageUrl;
    /**
     * An absent key leaves this at 0.
     */
    @SerializedName("NumOfApplications")
    private int numOfApplications;
    /**
     * Prices stay strings exactly as received; unlike PinTuanListBean, no getter here passes them
     * through StringUtil.formatPriceString.
     */
    @SerializedName("OriginPrice")
    private String originPrice;
    @SerializedName("Pid")
    private String pid;
    @SerializedName("Price")
    private String price;
    @SerializedName("ProductGroupId")
    private String productGroupId;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getNumOfApplications() {
        return numOfApplications;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public String getProductGroupId() {
        return productGroupId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNumOfApplications(int numOfApplications) {
        this.numOfApplications = numOfApplications;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductGroupId(String productGroupId) {
        this.productGroupId = productGroupId;
    }

}
