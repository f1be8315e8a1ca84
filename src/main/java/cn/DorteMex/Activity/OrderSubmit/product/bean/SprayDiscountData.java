/*
 * Holds one spray-discount activity record: display text, an image value, and two prices. Gson
 * fills it from JSON whose capitalized keys, mapped by @SerializedName, differ from the field
 * names. Implementing Serializable lets instances go through standard Java serialization.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SprayDiscountData implements Serializable {
    @SerializedName("ActivityExplain")
    private String activityExplain;

    @SerializedName("ActivityImage")
    private String activityImage;

    @SerializedName("ActivityName")
    private String activityName;

    /**
     * Stored as a double, so the value may carry binary rounding. If the JSON omits the key, it
     * stays at the default 0.0.
     */
    @SerializedName("DiscountPrice")
    private double discountPrice;

    /**
     * Like discountPrice, this stays 0.0 when its key is absent, so a zero price cannot be told
     * apart from a missing one.
     */
    @SerializedName("Price")
    private double price;

    public String getActivityExplain() {
        return activityExplain;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public String getActivityName() {
        return activityName;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setActivityExplain(String activityExplain) {
        this.activityExplain = activityExplain;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // String fields appear in single quotes and numbers without them. A null string prints as
        // 'null'.
        return "SprayDiscountData{" +
                "activityExplain='" + activityExplain + '\'' +
                ", activityImage='" + activityImage + '\'' +
                ", activityName='" + activityName + '\'' +
                ", discountPrice=" + discountPrice +
                ", price=" + price +
                '}';
    }
}
