/*
 * Holds the product list read from the JSON "Products" key; MapBeautifyData keeps one of these
 * under its "Data" key.
 */
package cn.DorteMex.domain.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MapBeautifyBean implements Serializable {

    @SerializedName("Products")
    private ArrayList<MapBeautifyProduct> productList;

    public ArrayList<MapBeautifyProduct> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<MapBeautifyProduct> productList) {
        this.productList = productList;
    }
}
