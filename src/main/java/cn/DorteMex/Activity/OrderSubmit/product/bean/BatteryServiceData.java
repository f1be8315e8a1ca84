/*
 * Gson response wrapper on BaseBean whose "data" key is parsed into a BatteryServiceInfoConfig.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class BatteryServiceData extends BaseBean {
    @SerializedName("data")
    private BatteryServiceInfoConfig data;


    public BatteryServiceInfoConfig getData() {
        return data;
    }

    public void setData(BatteryServiceInfoConfig data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BatteryServiceData{" +
                "data=" + data +
                '}';
    }
}
