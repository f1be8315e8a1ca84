/*
 * Response wrapper whose only payload is one BeautyStores page, read from the key "data" or
 * "Data".
 */
package cn.DorteMex.Activity.beauty.entity;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class BeautyStoreListDataBean extends BaseBean {

    @SerializedName(value = "data", alternate = {"Data"})
    private BeautyStores Data;

    public BeautyStores getData() {
        return Data;
    }

    public void setData(BeautyStores Data) {
        this.Data = Data;
    }
}
