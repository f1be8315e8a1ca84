/*
 * Groups a package line item's contents into two lists of product records, one for products and
 * one for services. Both lists are held by reference and stay null until set.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailPackageItemData implements Serializable {
    private List<OrderDetailProductsData> products;
    private List<OrderDetailProductsData> services;

    public List<OrderDetailProductsData> getProducts() {
        return this.products;
    }

    public List<OrderDetailProductsData> getServices() {
        return this.services;
    }

    public void setProducts(List<OrderDetailProductsData> value) {
        this.products = value;
    }

    public void setServices(List<OrderDetailProductsData> value) {
        this.services = value;
    }
}
