/*
 * Holds one color/size variant record read from JSON. Gson fills each private field from the key
 * named in its @SerializedName, and the plain getters and setters expose it. Keys are matched
 * case-sensitively, and a key absent from the JSON leaves its field null.
 */
package cn.DorteMex.domain.hubInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ColorSizeBean implements Serializable {
    @SerializedName("ProductColor")
    private String productColor;
    @SerializedName("ProductID")
    private String productID;
    @SerializedName("ProductSize")
    private String productSize;
    /**
     * All four values are String, so Gson reads a JSON number here as its text form instead of
     * rejecting it.
     */
    @SerializedName("VariantID")
    private String variantID;

    public String getProductColor() {
        return productColor;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductSize() {
        return productSize;
    }

    public String getVariantID() {
        return variantID;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }
}
