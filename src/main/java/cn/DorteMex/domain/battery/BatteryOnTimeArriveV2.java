/*
 * Holds two description strings, serviceDescription as in BatteryOnTimeArriveBean plus
 * onTimeServiceDesc, with plain accessors; it neither extends nor refers to
 * BatteryOnTimeArriveBean.
 */
package cn.DorteMex.domain.battery;

import java.io.Serializable;

public class BatteryOnTimeArriveV2 implements Serializable {

    private String serviceDescription;
    private String onTimeServiceDesc;

    public String getOnTimeServiceDesc() {
        return onTimeServiceDesc;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setOnTimeServiceDesc(String onTimeServiceDesc) {
        this.onTimeServiceDesc = onTimeServiceDesc;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }
}
