/*
 * Serializable holder that pairs an AreaInfo with a device model string, both null until their
 * setters run; AreaInfo must be serializable too for an instance to serialize.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.domain.home.AreaInfo;

import java.io.Serializable;

public class HomePageModuleReg implements Serializable {
    private AreaInfo areaInfo;
    private String deviceModel;

    public AreaInfo getAreaInfo() {
        return areaInfo;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setAreaInfo(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
