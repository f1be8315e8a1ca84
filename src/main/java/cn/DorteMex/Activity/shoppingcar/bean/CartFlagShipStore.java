/*
 * Holds a flagship store's brand, id, name and three image addresses, each read by Gson from the
 * key in its @SerializedName. CartDetailsEntity carries one under its "FlagshipStore" key, and any
 * field whose key is missing stays null. Every getter and setter passes its value through
 * unchanged.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartFlagShipStore implements Serializable {
    @SerializedName("Brand")
    private String brand;
    @SerializedName("FlagshipStoreId")
    private String flagshipStoreId;
    @SerializedName("FlagshipStoreName")
    private String flagshipStoreName;
    /**
     * The background, advertising and logo image addresses are plain strings with no format
     * checks.
     */
    @SerializedName("BackgroundUrl")
    private String backgroundUrl;
    @SerializedName("AdvertisingMapUrl")
    private String advertisingMapUrl;
    @SerializedName("LogoUrl")
    private String logoUrl;

    public String getBrand() {
        return brand;
    }

    public String getFlagshipStoreId() {
        return flagshipStoreId;
    }

    public String getFlagshipStoreName() {
        return flagshipStoreName;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getAdvertisingMapUrl() {
        return advertisingMapUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setFlagshipStoreId(String flagshipStoreId) {
        this.flagshipStoreId = flagshipStoreId;
    }

    public void setFlagshipStoreName(String flagshipStoreName) {
        this.flagshipStoreName = flagshipStoreName;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setAdvertisingMapUrl(String advertisingMapUrl) {
        this.advertisingMapUrl = advertisingMapUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
