/*
 * Describes a vehicle as a Serializable bean with string ids and attributes, an int distance and a
 * list of properties, each read and written through a plain getter and setter. AutoProductRequest
 * nests it as its vehicle.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;

import java.io.Serializable;
import java.util.List;

public class VehicleBean implements Serializable {
    private String carId;
    private String displacement;
    /**
     * An unset distance reads as 0, the int default.
     */
    private int distance;
    /**
     * Road time and production year are held as strings, and no format is checked.
     */
    private String onRoadTime;
    private String productionYear;
    /**
     * The list is stored and returned by reference. Serializing this bean needs the list and its
     * PropertyList items to be serializable.
     */
    private List<PropertyList> properties;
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

    public List<PropertyList> getProperties() {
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

    public void setProperties(List<PropertyList> properties) {
        this.properties = properties;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
