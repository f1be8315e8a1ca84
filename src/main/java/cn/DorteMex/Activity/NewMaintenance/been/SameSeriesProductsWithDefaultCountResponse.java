/*
 * Same shape as the same-series response, but the product list holds NewProduct items; code,
 * message and products are plain fields with accessors.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class SameSeriesProductsWithDefaultCountResponse implements Serializable {

    private int                Code;
    private String             Message;
    /**
     * Null until setProducts runs; the getter hands back the stored list itself.
     */
    private List<NewProduct> Products;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public List<NewProduct> getProducts() {
        return Products;
    }


    public void setCode(int code) {
        Code = code;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setProducts(List<NewProduct> products) {
        Products = products;
    }

}
