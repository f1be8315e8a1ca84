/*
 * Wraps vehicle data for a hub. Gson fills a list of VehicleData from "VehiclesData" and a
 * string-to-integer map from "Vehicles", and toString prints both.
 */
package cn.DorteMex.domain.hubInfo;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireInfo.VehicleData;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class HubVehiclesData extends BaseBean {


    @SerializedName("VehiclesData")
    private List<VehicleData> vehiclesData;
    /**
     * Gson reads the "Vehicles" JSON object into a HashMap; a duplicate key in that object makes
     * the parse fail.
     */
    @SerializedName("Vehicles")
    private HashMap<String, Integer> vehicles;

    public HashMap<String, Integer> getVehicles() {
        return vehicles;
    }

    public List<VehicleData> getVehiclesData() {
        return vehiclesData;
    }

    public void setVehicles(HashMap<String, Integer> vehicles) {
        this.vehicles = vehicles;
    }

    public void setVehiclesData(List<VehicleData> vehiclesData) {
        this.vehiclesData = vehiclesData;
    }

    /**
     * Builds the text from the list's and the map's own toString, so null fields print as "null"
     * and map entries appear in HashMap order, not in the order they arrived.
     */
    @Override
    public String toString() {
        return "HubVehiclesData{" +
                "vehiclesData=" + vehiclesData +
                ", vehicles=" + vehicles +
                '}';
    }
}
