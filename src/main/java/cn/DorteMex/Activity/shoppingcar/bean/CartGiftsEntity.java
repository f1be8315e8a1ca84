/*
 * Describes one cart gift. Each field accepts either a capitalised or a lowercase JSON key through
 * Gson's alternate names.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartGiftsEntity implements Serializable {

    /**
     * Both "GiftName" and "giftName" fill this field; if the JSON holds both keys, the last one
     * read wins.
     */
    @SerializedName(value = "GiftName", alternate = "giftName")
    @Deprecated
    private String giftName;// 去GiftDescription
    @SerializedName(value = "GiftDescription", alternate = "giftDescription")
    private String giftDescription;

    public String getGiftDescription() {
        return giftDescription;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftDescription(String giftDescription) {
        this.giftDescription = giftDescription;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
