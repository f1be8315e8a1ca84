/*
 * Describes one service product that Gson decodes field by field from the keys named in the
 * annotations. The fields are public, so code can change them directly as well as through the
 * accessors. Defaults apply whenever a key is missing: both prices start at "0.0", the other text
 * fields at "" and Count at 0.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//胎压class
public class HeadTirePressureService implements Serializable {
    @SerializedName("Price")
    public String Price = "0.0";
    @SerializedName("DisplayName")
    public String DisplayName = "";
    @SerializedName("MarketingPrice")
    public String MarketingPrice = "0.0";
    @SerializedName("ProductID")
    public String ProductID = "";
    @SerializedName("VariantID")
    public String VariantID = "";
    @SerializedName("Count")
    public int Count = 0;
    @SerializedName("ImageUrl")
    public String ImageUrls = "";

    public String getPrice() {
        return Price;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public String getProductID() {
        return ProductID;
    }

    public String getVariantID() {
        return VariantID;
    }

    public int getCount() {
        return Count;
    }

    public String getImageUrls() {
        return ImageUrls;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setMarketingPrice(String marketingPrice) {
        MarketingPrice = marketingPrice;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public void setVariantID(String variantID) {
        VariantID = variantID;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setImageUrls(String imageUrls) {
        ImageUrls = imageUrls;
    }

    @Override
    public String toString() {
        // Puts ProductID first, so the output order differs from the field declarations.
        return "HeadTirePressureService{" +
                "ProductID='" + ProductID + '\'' +
                ", Price='" + Price + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", VariantID='" + VariantID + '\'' +
                ", MarketingPrice='" + MarketingPrice + '\'' +
                ", Count=" + Count +
                ", ImageUrls='" + ImageUrls + '\'' +
                '}';
    }
}
