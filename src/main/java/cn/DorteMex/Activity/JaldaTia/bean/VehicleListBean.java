package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The vehicle models that a VIN recognition matched, as list items for the user to pick one.
 */
public class VehicleListBean implements Serializable {

    private List<VehicleInfoModel> vehicles;

    public List<VehicleInfoModel> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<VehicleInfoModel> vehicles) {
        this.vehicles = vehicles;
    }
}
