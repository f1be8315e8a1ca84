/*
 * Carries a gift's name, description and product ID as Gson maps them from JSON keys. Fields
 * without a matching key stay null, and the class is Serializable with only String fields.
 */
package cn.DorteMex.domain.hubInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftsBean implements Serializable{

    @SerializedName("GiftDescription")
    private String giftDescription;
    @SerializedName("GiftName")
    private String giftName;
    @SerializedName("ProductID")
    private String productID;

    public String getGiftDescription() {
        return giftDescription;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getProductID() {
        return productID;
    }

    public void setGiftDescription(String giftDescription) {
        this.giftDescription = giftDescription;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }
}
