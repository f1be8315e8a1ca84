/*
 * Describes a flagship store attached to an order as six strings, each filled by Gson from the
 * JSON key in its annotation. The class does no parsing of its own, so every URL and the id arrive
 * as raw text, or as null when the key is absent. It is Serializable, and because all of its
 * fields are Strings, the whole object can go through Java serialization as is.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * renaming a field changes that value.
 */
public class OrderFlagshipStore implements Serializable {

    @SerializedName("AdvertisingMapUrl")
    private String advertisingMapUrl;
    @SerializedName("Brand")
    private String brand;
    @SerializedName("BackgroundUrl")
    private String backgroundUrl;
    @SerializedName("FlagshipStoreId")
    private String flagshipStoreId;
    @SerializedName("LogoUrl")
    private String logoUrl;
    @SerializedName("FlagshipStoreName")
    private String flagshipStoreName;


    public String getAdvertisingMapUrl() {
        return advertisingMapUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * The store id is kept as a String, not a number, so comparisons must use equals rather than
     * ==.
     */
    public String getFlagshipStoreId() {
        return flagshipStoreId;
    }

    public String getFlagshipStoreName() {
        return flagshipStoreName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setAdvertisingMapUrl(String advertisingMapUrl) {
        this.advertisingMapUrl = advertisingMapUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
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

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public String toString() {
        return "OrderFlagshipStore{" +
                "advertisingMapUrl='" + advertisingMapUrl + '\'' +
                ", brand='" + brand + '\'' +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", flagshipStoreId='" + flagshipStoreId + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", flagshipStoreName='" + flagshipStoreName + '\'' +
                '}';
    }
}
