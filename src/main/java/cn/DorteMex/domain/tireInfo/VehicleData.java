/*
 * Gson reads a vehicle name and its share from the JSON keys Vehicle and Percent; percent stays a
 * String, so arithmetic on it needs parsing by the caller.
 */
package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleData implements Serializable {

    @SerializedName("Vehicle")
    private String vehicle;
    @SerializedName("Percent")
    private String percent;

    public String getPercent() {
        return percent;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }


}
