/*
 * Serializable Gson model of one shop's detail: each field is bound to a JSON key by
 * SerializedName, and the getters and setters read and write those fields directly with no checks
 * or conversion. Primitive fields stay 0 or false when their key is absent, while the String and
 * list fields stay null.
 */
package cn.DorteMex.domain.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceDetailShop implements Serializable {
    @SerializedName("shopId")
    private int shopId;
    /**
     * The JSON key "carParName" differs in case from the field name, so the field can be renamed
     * but the annotation value must stay as it is.
     */
    @SerializedName("carParName")
    private String carparName;
    @SerializedName("serviceType")
    private int serviceType;
    @SerializedName("address")
    private String address;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("teleshop")
    private String teleshop;
    /**
     * Coordinates arrive and are kept as Strings; callers that need numbers must parse them and
     * handle null or malformed text.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("headerImage")
    private String headerImage;
    /**
     * Declared as ArrayList, which is Serializable, so the list goes through Java serialization of
     * the bean along with its String elements.
     */
    @SerializedName("shopImages")
    private ArrayList<String> shopImages;
    @SerializedName("shopType")
    private int shopType;
    @SerializedName("shopClassification")
    private String shopClassification;
    @SerializedName("businessStatus")
    private String businessStatus;
    /**
     * The JSON key drops the "is" prefix that the field name carries.
     */
    @SerializedName("hideShopTypeLabel")
    private boolean isHideShopTypeLabel;
    @SerializedName("suspend")
    private boolean isSuspend;
    /**
     * Bound to "images", a separate key from "shopImages"; the two lists are filled independently.
     */
    @SerializedName("images")
    private ArrayList<String> images;

    public String getAddress() {
        return address;
    }


    public String getCarparName() {
        return carparName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * bean.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTeleshop() {
        return teleshop;
    }

    public ArrayList<String> getShopImages() {
        return shopImages;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getShopId() {
        return shopId;
    }

    public int getShopType() {
        return shopType;
    }

    public String getShopClassification() {
        return shopClassification;
    }

    /**
     * Named by prefixing the field name with "is", so the method name doubles the prefix; callers
     * must use this exact spelling.
     */
    public boolean isIsHideShopTypeLabel() {
        return isHideShopTypeLabel;
    }


    public boolean isIsSuspend() {
        return isSuspend;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setCarparName(String carparName) {
        this.carparName = carparName;
    }


    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setIsHideShopTypeLabel(boolean isHideShopTypeLabel) {
        this.isHideShopTypeLabel = isHideShopTypeLabel;
    }


    public void setIsSuspend(boolean isSuspend) {
        this.isSuspend = isSuspend;
    }


    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setShopClassification(String shopClassification) {
        this.shopClassification = shopClassification;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopImages(ArrayList<String> shopImages) {
        this.shopImages = shopImages;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTeleshop(String teleshop) {
        this.teleshop = teleshop;
    }
}
