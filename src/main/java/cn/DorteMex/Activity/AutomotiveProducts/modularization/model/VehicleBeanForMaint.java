/*
 * Holds a serializable vehicle description for maintenance requests: ids, displacement, production
 * year, on-road time, distance and a list of properties. The requests above embed it as their
 * vehicle field. Accessors read and write the fields directly.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import cn.DorteMex.Activity.Maintenance.domain.PropertyForMaint;

import java.io.Serializable;
import java.util.List;

public class VehicleBeanForMaint implements Serializable {
    private String carId;
    private String displacement;
    /**
     * Primitive `int`, so an unset distance reads as 0 rather than null.
     */
    private int distance;
    private String onRoadTime;
    private String productionYear;
    private List<PropertyForMaint> properties;
    private String tid;
    private String vehicleId;

    public String getCarId() {
        return carId;
    }

    public String getDisplacement() {
        return displacement;
    }

    public int getDistance() {
        return distance;
    }

    public String getOnRoadTime() {
        return onRoadTime;
    }

    public String getProductionYear() {
        return productionYear;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this bean.
     */
    public List<PropertyForMaint> getProperties() {
        return properties;
    }

    public String getTid() {
        return tid;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setOnRoadTime(String onRoadTime) {
        this.onRoadTime = onRoadTime;
    }

    public void setProductionYear(String productionYear) {
        this.productionYear = productionYear;
    }

    public void setProperties(List<PropertyForMaint> properties) {
        this.properties = properties;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

}
