package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Vehicles that use the same tire: counts per vehicle name, and the per-vehicle share list.
 * JSON keys follow the neighbours' PascalCase style (not given in the tree).
 */
public class TireVehiclesData extends BaseBean {

    @SerializedName("Vehicles")
    private Map<String, Integer> vehicles;

    @SerializedName("VehiclesData")
    private List<VehicleData> vehiclesData;

    public Map<String, Integer> getVehicles() {
        return vehicles;
    }

    public void setVehicles(Map<String, Integer> vehicles) {
        this.vehicles = vehicles;
    }

    public List<VehicleData> getVehiclesData() {
        return vehiclesData;
    }

    public void setVehiclesData(List<VehicleData> vehiclesData) {
        this.vehiclesData = vehiclesData;
    }
}
