/*
 * Carries a single string found in the response's Data field.
 */
package cn.DorteMex.Activity.battery.entity;

import cn.DorteMex.domain.BaseBean;

public class BatteryLogisticsData extends BaseBean {

    /**
     * Named like the JSON key, so a name-based mapper matches "Data" exactly.
     */
    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        this.Data = data;
    }

}
