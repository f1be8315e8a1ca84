/*
 * Describes the delivery fee rule for the confirm order: a price, whether the shop installs, a
 * text, and an install note held as a string. Gson maps each field from a lowerCamel or UpperCamel
 * key. ConfirmMaintenanceOrderData returns this rule from getDeliveryFeeRule without a null
 * fallback.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConformDeliveryFeeRule implements Serializable {

    // {'Price', 'price'}
    @SerializedName(value = "price", alternate = {"Price"})
    public double price;

    // {'IsShopInstall', 'isShopInstall'}
    @SerializedName(value = "isShopInstall", alternate = {"IsShopInstall"})
    public boolean isShopInstall;

    // {'Content', 'content'}
    @SerializedName(value = "content", alternate = {"Content"})
    public String content;

    // {'ContainInstall', 'containInstall'}
    @SerializedName(value = "containInstall", alternate = {"ContainInstall"})
    public String containInstall;

    public String getContainInstall() {
        return containInstall;
    }

    public String getContent() {
        return content;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Gson binds the field isShopInstall through its annotation. The accessor pair is
     * isShopInstall and setShopInstall, so tools that go by bean accessors see the property as
     * shopInstall.
     */
    public boolean isShopInstall() {
        return isShopInstall;
    }

    public void setContainInstall(String containInstall) {
        this.containInstall = containInstall;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShopInstall(boolean shopInstall) {
        isShopInstall = shopInstall;
    }

    @Override
    public String toString() {
        return "ConformDeliveryFeeRule{" +
                "price=" + price +
                ", isShopInstall=" + isShopInstall +
                ", content='" + content + '\'' +
                ", containInstall='" + containInstall + '\'' +
                '}';
    }
}
