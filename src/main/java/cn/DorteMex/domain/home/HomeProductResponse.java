/*
 * Pairs a module id with the product entries for it. setProducts keeps the caller's list itself,
 * so later changes to that list show through getProducts.
 */
package cn.DorteMex.domain.home;

import java.io.Serializable;
import java.util.List;

public class HomeProductResponse implements Serializable {
    private int moduleId;
    private List<HomeProductInfo> products;

    public int getModuleId() {
        return moduleId;
    }

    public List<HomeProductInfo> getProducts() {
        return products;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setProducts(List<HomeProductInfo> products) {
        this.products = products;
    }
}
