/*
 * Stores the adapter flag, detail image and stock-out flag for a hub's detail view, bound from
 * JSON keys through @SerializedName. Both booleans default to false when their keys are missing.
 */
package cn.DorteMex.domain.hubInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 类描述： 轮毂详情 标识bean
 */
public class HubDetailTag implements Serializable {

    /**
     * The getter is isAdapter() and the setter is setAdapter(), but Gson binds the field itself,
     * so the JSON key stays "IsAdapter" whatever the accessors are named.
     */
    @SerializedName("IsAdapter")
    private boolean isAdapter;
    @SerializedName("ProductDetailImage")
    private String productDetailImage;
    @SerializedName("StockOut")
    private boolean stockOut;

    public String getProductDetailImage() {
        return productDetailImage;
    }

    public boolean isAdapter() {
        return isAdapter;
    }

    public boolean isStockOut() {
        return stockOut;
    }

    public void setAdapter(boolean adapter) {
        isAdapter = adapter;
    }

    public void setProductDetailImage(String productDetailImage) {
        this.productDetailImage = productDetailImage;
    }

    public void setStockOut(boolean stockOut) {
        this.stockOut = stockOut;
    }
}
