/*
 * Binds lists of ChePin products and gifts from the capitalised keys Products and Gifts only.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FirmChePinDataItem  extends BaseBean {

    /**
     * Both lists start empty, so when the no-argument constructor runs, a reply without the key
     * leaves an empty list rather than null. The setters store whatever they are given, null
     * included.
     */
    @SerializedName("Products")
    public List<NewChePinProducts> Products = new ArrayList<>(0);

    @SerializedName("Gifts")
    public List<NewChePinProductGifts> Gifts = new ArrayList<>(0);

    public List<NewChePinProductGifts> getGifts() {
        return this.Gifts;
    }

    public List<NewChePinProducts> getProducts() {
        return this.Products;
    }

    public void setGifts(List<NewChePinProductGifts> list) {
        this.Gifts = list;
    }

    public void setProducts(List<NewChePinProducts> list) {
        this.Products = list;
    }

    @Override
    public String toString() {
        return "FirmChePinDataItem{Products=" + this.Products + ", Gifts=" + this.Gifts + '}';
    }
}
