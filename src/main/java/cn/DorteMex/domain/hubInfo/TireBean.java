package cn.DorteMex.domain.hubInfo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A tire offered with a hub (rim): product and variant, title, image, price; selected marks the tire picked.
 */
public class TireBean implements Serializable {

    @SerializedName(value = "ProductID", alternate = "productID")
    private String productID;
    @SerializedName(value = "VariantID", alternate = "variantID")
    private String variantID;
    @SerializedName(value = "Title", alternate = "title")
    private String title;
    @SerializedName(value = "Image", alternate = "image")
    private String image;
    @SerializedName(value = "Price", alternate = "price")
    private String price;
    @SerializedName(value = "Selected", alternate = "selected")
    private boolean selected;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
