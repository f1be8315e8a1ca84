/*
 * Serializable response with a status code, a message and the same-series products as
 * ReplaceProductBean items, each field exposed through a getter and setter pair without checks.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class SameSeriesProductResponse implements Serializable {

    /**
     * An int, so an unset code reads 0.
     */
    private int                     Code;
    private String                  Message;
    private List<ReplaceProductBean> Products;


    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public List<ReplaceProductBean> getProducts() {
        return Products;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setProducts(List<ReplaceProductBean> products) {
        Products = products;
    }

}
