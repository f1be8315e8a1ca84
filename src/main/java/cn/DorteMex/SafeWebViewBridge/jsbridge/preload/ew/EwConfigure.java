/*
 * Holds one parsed configuration: a shared product read from the JSON key "public" and a list read
 * from "products". praseFromJson passes fresh EwProduct instances to JsonUtil for each. newObject
 * returns a blank instance for the ListItem contract, and toString dumps the fields by reflection.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew;

import app.shared.util.helper.ApiHelper;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;

public class EwConfigure implements ListItem<EwConfigure> {

    private List<EwProduct> products;
    private EwProduct pubProduct;

    public List<EwProduct> getProducts() {
        return products;
    }

    public EwProduct getPubProduct() {
        return pubProduct;
    }

    @Override
    public void praseFromJson(JsonUtil ju) {
        setPubProduct(ju.getListItem("public", new EwProduct()));
        setProducts(ju.getListItems("products", new EwProduct()));
    }

    public void setProducts(List<EwProduct> products) {
        this.products = products;
    }

    public void setPubProduct(EwProduct pubProduct) {
        this.pubProduct = pubProduct;
    }

    @Override
    public String toString() {
        return ApiHelper.reflectToString(this);
    }

    @Override
    public EwConfigure newObject() {
        return new EwConfigure();
    }
}
