/*
 * Holds one shop's level record for a month. Gson maps capitalised JSON keys such as ShopId and
 * BaoYangLevel onto the lowercase fields. tireLevel and baoYangLevel are ints, while shopStarLevel
 * is kept as a string.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 门店等级信息
 */
public class ShopLevel implements Serializable {
    private static final long serialVersionUID = -1710109238155849708L;
    @SerializedName("BaoYangLevel")
    private int baoYangLevel;
    @SerializedName("Month")
    private String month;
    @SerializedName("ShopId")
    private String shopId;
    @SerializedName("ShopStarLevel")
    private String shopStarLevel;
    @SerializedName("TireLevel")
    private int tireLevel;

    public int getBaoYangLevel() {
        return baoYangLevel;
    }

    public String getMonth() {
        return month;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopStarLevel() {
        return shopStarLevel;
    }

    public int getTireLevel() {
        return tireLevel;
    }

    public void setBaoYangLevel(int baoYangLevel) {
        this.baoYangLevel = baoYangLevel;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopStarLevel(String shopStarLevel) {
        this.shopStarLevel = shopStarLevel;
    }

    public void setTireLevel(int tireLevel) {
        this.tireLevel = tireLevel;
    }


    @Override
    public String toString() {
        // Prints shopId first rather than following field order, and quotes the string fields. A
        // fresh instance gives ShopLevel{shopId='null', month='null', tireLevel=0, baoYangLevel=0,
        // shopStarLevel='null'}.
        return "ShopLevel{" +
                "shopId='" + shopId + '\'' +
                ", month='" + month + '\'' +
                ", tireLevel=" + tireLevel +
                ", baoYangLevel=" + baoYangLevel +
                ", shopStarLevel='" + shopStarLevel + '\'' +
                '}';
    }
}
