/*
 * Serializable record of a flagship store: its brand, id and display name.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class FlagshipStoreInfo implements Serializable {

    /**
     * All three fields are plain strings and stay null when they are not set.
     */
    private String brand;
    private String flagshipStoreId;
    private String flagshipStoreName;

    public String getBrand() {
        return brand;
    }

    public String getFlagshipStoreId() {
        return flagshipStoreId;
    }

    public String getFlagshipStoreName() {
        return flagshipStoreName;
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
}
