/*
 * Describes a shop for an order modification: address, coordinates, id, image, name and type. Gson
 * writes capitalized names such as ShopId and also reads the camelCase alternates, which is the
 * reverse of OrderModificationData's own fields. Accessors read and write fields directly with no
 * checks.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderModificationShopInfo implements Serializable {

    @SerializedName(value = "Address", alternate = "address")
    private String address;

    /**
     * Typed as Number, so by default Gson fills it with its own lazily parsed Number rather than a
     * Double. Read it through doubleValue() instead of casting. It stays null when the key is
     * absent.
     */
    @SerializedName(value = "LatBegin", alternate = "latBegin")
    private Number latBegin;

    @SerializedName(value = "LngBegin", alternate = "lngBegin")
    private Number lngBegin;

    /**
     * A missing or null ShopId leaves this primitive at 0, so 0 also means no id was provided; the
     * same holds for shopType.
     */
    @SerializedName(value = "ShopId", alternate = "shopId")
    private int shopId;

    @SerializedName(value = "ShopImage", alternate = "shopImage")
    private String shopImage;

    @SerializedName(value = "ShopName", alternate = "shopName")
    private String shopName;

    @SerializedName(value = "ShopType", alternate = "shopType")
    private int shopType;

    public String getAddress() {
        return address;
    }

    public Number getLatBegin() {
        return latBegin;
    }

    public Number getLngBegin() {
        return lngBegin;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopImage() {
        return shopImage;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopType() {
        return shopType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatBegin(Number latBegin) {
        this.latBegin = latBegin;
    }

    public void setLngBegin(Number lngBegin) {
        this.lngBegin = lngBegin;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }
}
