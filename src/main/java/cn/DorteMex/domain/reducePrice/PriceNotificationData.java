package cn.DorteMex.domain.reducePrice;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 降价提醒设置：提醒价格、数量与生效时间
 */
public class PriceNotificationData implements Serializable {

    @SerializedName("Price")
    private String price;
    @SerializedName("Number")
    private int number;
    @SerializedName("ValidityStartDate")
    private String validityStartDate;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getValidityStartDate() {
        return validityStartDate;
    }

    public void setValidityStartDate(String validityStartDate) {
        this.validityStartDate = validityStartDate;
    }
}
