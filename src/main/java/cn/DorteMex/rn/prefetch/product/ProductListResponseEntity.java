/*
 * Holds the data part of a product list response: the module list, each entry kept as a raw Gson
 * JsonElement for later inspection.
 */
package cn.DorteMex.rn.prefetch.product;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

public class ProductListResponseEntity implements Serializable {

    private List<JsonElement> skuModuleList;

    public List<JsonElement> getSkuModuleList() {
        return skuModuleList;
    }

    public void setSkuModuleList(List<JsonElement> skuModuleList) {
        this.skuModuleList = skuModuleList;
    }

}
