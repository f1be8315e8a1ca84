/*
 * Serializable result of a vehicle edit, carrying an int backWay, a boolean flag and a
 * UserVehicleModel; all members are plain accessors, so backWay defaults to 0, the flag to false
 * and rnVehicle to null until set.
 */
package cn.DorteMex.domain;

import cn.DorteMex.domain.vehicle.UserVehicleModel;

import java.io.Serializable;

public class EditCarResponseBean implements Serializable{


    private int backWay;
    private boolean isEltaNo;

    public UserVehicleModel getRnVehicle() {
        return rnVehicle;
    }

    public void setRnVehicle(UserVehicleModel rnVehicle) {
        this.rnVehicle = rnVehicle;
    }

    private UserVehicleModel rnVehicle;

    public int getBackWay() {
        return backWay;
    }

    public void setBackWay(int backWay) {
        this.backWay = backWay;
    }

    public boolean isEltaNo() {
        return isEltaNo;
    }

    /**
     * Gson uses the field name isEltaNo, not this setter name.
     */
    public void setEltaNo(boolean isEltaNo) {
        this.isEltaNo = isEltaNo;
    }



}
