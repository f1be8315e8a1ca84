/*
 * Top-level package configuration holding one shared "public" product and a list of products.
 * parseFromJson fills it by parsing each string field again with Gson into EwProduct, and
 * newObject hands out a blank instance to ListItem callers. toString turns the whole tree back
 * into JSON.
 */
package cn.DorteMex.bridge.preload.ew;

import android.text.TextUtils;

import cn.DorteMex.ew.bean.ListItem;
import cn.DorteMex.ew.util.JsonWrapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class EwConfigure implements Serializable, ListItem {

    private List<EwProduct> products;
    private EwProduct pubProduct;

    public List<EwProduct> getProducts() {
        return products;
    }

    public EwProduct getPubProduct() {
        return pubProduct;
    }

    public void setProducts(List<EwProduct> products) {
        this.products = products;
    }

    public void setPubProduct(EwProduct pubProduct) {
        this.pubProduct = pubProduct;
    }

    @Override
    public EwConfigure newObject() {
        return new EwConfigure();
    }

    /**
     * The pub product is read from "public" and the list from "products"; each product is read by
     * Gson, as EwProduct expects.
     */
    @Override
    public void parseFromJson(JsonWrapper jsonObject) {
        Gson gson = new Gson();
        String pub = jsonObject.getString("public");
        // A null or empty "public" value leaves pubProduct as it was, which is null on a new
        // object.
        if (!TextUtils.isEmpty(pub)) {
            setPubProduct(gson.fromJson(pub, EwProduct.class));
        }
        String list = jsonObject.getString("products");
        if (!TextUtils.isEmpty(list)) {
            // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
            // EwProduct objects rather than generic maps.
            setProducts(gson.<List<EwProduct>>fromJson(list, new TypeToken<List<EwProduct>>() {
            }.getType()));
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
