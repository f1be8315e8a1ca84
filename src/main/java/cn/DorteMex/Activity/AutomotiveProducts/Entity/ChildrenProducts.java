package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * One package of a maintenance product: its type and name, the products it holds and the
 * install services that come with it.
 */
public class ChildrenProducts implements Serializable {

    private String packageType;
    private String packageName;
    private List<Products> products;
    private List<Services> services;

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<Products> getProducts() {
        return products;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public List<Services> getServices() {
        return services;
    }

    public void setServices(List<Services> services) {
        this.services = services;
    }
}
