package cn.DorteMex.Activity.JaldaTia.bean;

import cn.DorteMex.domain.vehicle.VehicleModel;
import java.io.Serializable;

/**
 * Result of merging the local car into the user's garage: status 1 means merged under carId,
 * status 2 means the garage already holds a similar car (userCarInfo).
 */
public class MergeCarDetailInfo implements Serializable {

    private int status;
    private String carId;
    private VehicleModel userCarInfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public VehicleModel getUserCarInfo() {
        return userCarInfo;
    }

    public void setUserCarInfo(VehicleModel userCarInfo) {
        this.userCarInfo = userCarInfo;
    }
}
