/*
 * Describes one vehicle as a serializable bean of text fields plus a list of Property entries,
 * with plain accessors and no logic. Every value, including year, displacement and distance, is a
 * string, so callers parse them when they need numbers.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the field set alters the derived ID and earlier
 * serialized copies fail to load.
 */
public class VehicleData implements Serializable {

    private String vehicleId;
    private String vehicle;
    private String vinCode;
    private String brand;
    private String brandType;
    private String onRoadTime;
    private String productionYear;
    private String displacement;
    /**
     * Both vehicleId and carId exist as separate strings; nothing here keeps them in step.
     */
    private String carId;
    private String tid;
    private String carNumber;
    /**
     * Text, like distance in ShopData; nothing here checks its format or unit.
     */
    private String distance;
    private String nian;
    private String salesName;
    /**
     * Serializing this object also serializes the list and each Property in it, so the list and
     * its elements must be serializable at run time.
     */
    private List<Property> properties;

    public String getBrand() {
        return brand;
    }

    public String getBrandType() {
        return brandType;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getDistance() {
        return distance;
    }

    public String getNian() {
        return nian;
    }

    public String getOnRoadTime() {
        return onRoadTime;
    }

    public String getProductionYear() {
        return productionYear;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getTid() {
        return tid;
    }

    public String getVehicle() {
        return vehicle;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public void setOnRoadTime(String onRoadTime) {
        this.onRoadTime = onRoadTime;
    }

    public void setProductionYear(String productionYear) {
        this.productionYear = productionYear;
    }

    /**
     * Keeps the caller's list reference as given, so later edits to that list show through
     * getProperties.
     */
    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }
}
