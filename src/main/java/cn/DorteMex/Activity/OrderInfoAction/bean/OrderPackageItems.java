/*
 * Groups the parts of a package order line into two lists of OrderPackageProduct, one for products
 * and one for services. Gson reads each list from either the lower-case or the capitalised key; if
 * both appear, the later value in the JSON wins.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderPackageItems implements Serializable {
    @SerializedName(value = "products", alternate = {"Products"})
    List<OrderPackageProduct> products;

    @SerializedName(value = "services", alternate = {"Services"})
    List<OrderPackageProduct> services;

    public List<OrderPackageProduct> getProducts() {
        return products;
    }

    public List<OrderPackageProduct> getServices() {
        return services;
    }

    public void setProducts(List<OrderPackageProduct> products) {
        this.products = products;
    }

    public void setServices(List<OrderPackageProduct> services) {
        this.services = services;
    }

    @Override
    public String toString() {
        return "OrderPackageItems{" +
                "products=" + products +
                ", services=" + services +
                '}';
    }
}
