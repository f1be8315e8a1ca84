/*
 * Wraps a list of UserVehicleModel entries in the Vehicles field, alongside the fields inherited
 * from BaseBean.
 */
package cn.DorteMex.domain.vehicle;

import cn.DorteMex.domain.BaseBean;

import java.util.List;

public class UserVehiclesModelAPI extends BaseBean {
    private List<UserVehicleModel> Vehicles;

    public List<UserVehicleModel> getVehicles() {
        return Vehicles;
    }

    public void setVehicles(List<UserVehicleModel> vehicles) {
        Vehicles = vehicles;
    }
}
