package cn.DorteMex.bridge.preload.ew;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level configuration: the list of products plus one separate pub product. Either can be null
 * until set.
 */
public class EwConfigure implements Serializable {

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
    public String toString() {
        // A new Gson is built on every call, and the whole object graph, every product included,
        // is written as JSON.
        return new Gson().toJson(this);
    }
}
