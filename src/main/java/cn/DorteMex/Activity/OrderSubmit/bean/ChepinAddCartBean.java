/*
 * Bundles the product list and the service list for adding to the cart, each returned and replaced
 * by reference and null until set.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：车品服务
 */
public class ChepinAddCartBean implements Serializable {
    private List<ChepinAddCartServices> addCartServices;
    private List<ChepinAddCartProduct> products;

    public List<ChepinAddCartServices> getAddCartServices() {
        return addCartServices;
    }

    public List<ChepinAddCartProduct> getProducts() {
        return products;
    }

    public void setAddCartServices(List<ChepinAddCartServices> addCartServices) {
        this.addCartServices = addCartServices;
    }

    public void setProducts(List<ChepinAddCartProduct> products) {
        this.products = products;
    }
}
