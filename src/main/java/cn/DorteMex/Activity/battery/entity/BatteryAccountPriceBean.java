/*
 * Wraps a BatteryAccountPrice taken from the JSON key "Data".
 */
package cn.DorteMex.Activity.battery.entity;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class BatteryAccountPriceBean extends BaseBean {
    @SerializedName("Data")
    private BatteryAccountPrice accountPrice;

    public BatteryAccountPrice getAccountPrice() {
        return accountPrice;
    }
}
