package cn.DorteMex.Activity.Orderlogistics.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A product shipped in a package, shown as an image with its count.
 * JSON keys are not given by the tree: they follow the neighbouring beans' style (PascalCase).
 */
public class ExpressProducts implements Serializable {

    @SerializedName("ProductImage")
    private String productImage;
    @SerializedName("ProductNumber")
    private int productNumber;

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }
}
