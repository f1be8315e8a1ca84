/*
 * Gson wrapper whose single payload is read from either "Data" or "data", so both key spellings
 * deserialize into the same StoreProductDetail; writing back uses "Data".
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class StoreProductDetailData extends BaseBean {
    @SerializedName(value = "Data", alternate = "data")
    private StoreProductDetail storeProductDetail;

    public StoreProductDetail getStoreProductDetail() {
        return storeProductDetail;
    }

    public void setStoreProductDetail(StoreProductDetail storeProductDetail) {
        this.storeProductDetail = storeProductDetail;
    }

    @Override
    public String toString() {
        return "StoreProductDetailData{" +
                "storeProductDetail=" + storeProductDetail +
                '}';
    }
}
