/*
 * Response wrapper holding the user's vehicle list as UserVehicleModel entries in the capitalised
 * field Vehicles.
 */
package cn.DorteMex.domain;

import cn.DorteMex.domain.vehicle.UserVehicleModel;

import java.util.List;

/**
 * 爱车列表
 */
public class ResponseUserVehicles extends BaseBean {

    private List<UserVehicleModel> Vehicles;

    public List<UserVehicleModel> getVehicles() {
        return Vehicles;
    }

    public void setVehicles(List<UserVehicleModel> vehicles) {
        Vehicles = vehicles;
    }
}
