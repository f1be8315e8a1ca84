/*
 * Holds the store-installation switch value as a Serializable bean.
 */
package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;

public class BatteryOtoSwitchBean implements Serializable {


    /**
     * 是否支持O2O安装
     * value)0: 不展示门店安装,
     * 1：默认没有门店,可以选择门店,
     * 2：有上次记住的门店,可以选择
     */
    private Integer switchValue;

    public Integer getSwitchValue() {
        return switchValue;
    }

    public void setSwitchValue(Integer switchValue) {
        this.switchValue = switchValue;
    }
}
