package cn.DorteMex.Activity.Orderlogistics.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The products of a package as the page shows them: a cover image, a count text and the full list.
 * JSON keys are not given by the tree: they follow the neighbouring beans' style (PascalCase).
 */
public class LogisticProductData implements Serializable {

    @SerializedName("ShowImage")
    private String showImage;
    @SerializedName("ShowNumber")
    private String showNumber;
    @SerializedName("Products")
    private List<ExpressProducts> products;

    public String getShowImage() {
        return showImage;
    }

    public void setShowImage(String showImage) {
        this.showImage = showImage;
    }

    public String getShowNumber() {
        return showNumber;
    }

    public void setShowNumber(String showNumber) {
        this.showNumber = showNumber;
    }

    public List<ExpressProducts> getProducts() {
        return products;
    }

    public void setProducts(List<ExpressProducts> products) {
        this.products = products;
    }
}
