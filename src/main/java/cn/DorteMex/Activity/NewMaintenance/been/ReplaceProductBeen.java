/*
 * Holds one group of replacement products: a type string and its list of NewProduct entries, read
 * and written through plain getters and setters. As a ListItem, it creates fresh instances through
 * newObject, while its JSON parse hook leaves both fields unchanged.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class ReplaceProductBeen implements ListItem {

    private String BaoYangType;


    private List<NewProduct> Products;

    public String getBaoYangType() {
        return BaoYangType;
    }

    public void setBaoYangType(String baoYangType) {
        BaoYangType = baoYangType;
    }

    public List<NewProduct> getProducts() {
        return Products;
    }

    public void setProducts(List<NewProduct> products) {
        Products = products;
    }

    /**
     * Returns a new empty instance whose two fields are both null.
     */
    @Override
    public ReplaceProductBeen newObject() {
        return new ReplaceProductBeen();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
    }
}
