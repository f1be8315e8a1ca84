/*
 * A Gson-mapped, serializable record of an ad's shop: its id, its image and a numeric distance.
 */
package cn.DorteMex.Activity.MessageManage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageAdShopInfo implements Serializable {

    @SerializedName("ShopId")     private String shopId;
    /**
     * A primitive field, so it reads as 0.0 rather than null when "Distance" is absent.
     */
    @SerializedName("Distance")   private double distance;
    @SerializedName("ShopImage")  private String shopImage;

    public double getDistance() {
        return distance;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

}
