/*
 * Outer response bean that adds to BaseBean a StoreData read from the JSON key "Data"; when that
 * key is missing, getStoreData returns null.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class StoreDetailData extends BaseBean {
    @SerializedName("Data")
    private StoreData storeData;

    public StoreData getStoreData() {
        return storeData;
    }

    public void setStoreData(StoreData storeData) {
        this.storeData = storeData;
    }

    @Override
    public String toString() {
        return "StoreDetailData{" +
                "storeData=" + storeData +
                '}';
    }
}
