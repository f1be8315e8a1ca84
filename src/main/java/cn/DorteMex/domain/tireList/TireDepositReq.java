/*
 * Bundles an area object and a vehicle object into one Serializable request bean. Neither is
 * checked for null here, so callers must set both before use.
 */
package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.tire.GuideTireVehicle;

import java.io.Serializable;

/**
 * 调用轮胎定金横幅major资源位Req
 */
public class TireDepositReq implements Serializable {

    private AreaInfo2 areaInfo; //位置信息
    private GuideTireVehicle vehicleInfo; //车辆信息

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public GuideTireVehicle getVehicleInfo() {
        return vehicleInfo;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setVehicleInfo(GuideTireVehicle vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

}
