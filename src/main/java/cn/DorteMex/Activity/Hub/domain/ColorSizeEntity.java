package cn.DorteMex.Activity.Hub.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One color and size variant of a product, with the image shown for it. Every field stays null
 * when its JSON key is absent.
 */
public class ColorSizeEntity implements Serializable {

    @SerializedName("ProductColor")
    private String productColor;

    @SerializedName("ProductSize")
    private String productSize;

    @SerializedName("ProductID")
    private String productID;

    @SerializedName("VariantID")
    private String variantID;

    @SerializedName("DisplayImageUrl")
    private String displayImageUrl;

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public String getProductSize() {
        return productSize;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getVariantID() {
        return variantID;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public String getDisplayImageUrl() {
        return displayImageUrl;
    }

    public void setDisplayImageUrl(String displayImageUrl) {
        this.displayImageUrl = displayImageUrl;
    }
}
