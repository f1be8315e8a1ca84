/*
 * Describes the user's vehicle for the recommendation request: brand, ids, displacement, year and
 * road-time text, sales name, the PeltaVik and specialPeltaVik text, distance, total mileage and a
 * list of PropertyList entries. UserFeedsReq holds one and writes it into its JSON through Gson.
 */
package cn.DorteMex.domain.home;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;

import java.io.Serializable;
import java.util.List;

public class VehicleBeanForGuessULike implements Serializable{

    /**
     * No field has a SerializedName, so the JSON keys in UserFeedsReq.toString are exactly these
     * field names; renaming a field changes the key written.
     */
    private String brand;
    private String carId;
    private String displacement;
    /**
     * distance and totalMileage are primitive ints, so an unset value is written as 0 rather than
     * omitted. The string fields differ: Gson drops them when null.
     */
    private int distance;
    /**
     * nian, productionYear and onRoadTime are separate strings; setting one does not fill the
     * others.
     */
    private String nian;
    private String onRoadTime;
    /**
     * displacement and paiLiang are likewise independent fields, each written only if set.
     */
    private String paiLiang;
    private String productionYear;
    private String salesName;
    private String specialPeltaVik;
    /**
     * Three separate id strings are kept: tid, carId and vehicleId. Each must be set on its own.
     */
    private String tid;
    private String peltaVik;
    private int totalMileage;
    private String vehicleId;
    private List<PropertyList> properties;

    public String getBrand() {
        return brand;
    }

    public String getCarId() {
        return carId;
    }

    public String getDisplacement() {
        return displacement;
    }

    public int getDistance() {
        return distance;
    }

    public String getNian() {
        return nian;
    }

    public String getOnRoadTime() {
        return onRoadTime;
    }

    public String getPaiLiang() {
        return paiLiang;
    }

    public String getProductionYear() {
        return productionYear;
    }

    public List<PropertyList> getProperties() {
        return properties;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public String getTid() {
        return tid;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public int getTotalMileage() {
        return totalMileage;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    public void setNian(String nian) {
        this.nian = nian;
    }

    public void setOnRoadTime(String onRoadTime) {
        this.onRoadTime = onRoadTime;
    }

    public void setPaiLiang(String paiLiang) {
        this.paiLiang = paiLiang;
    }

    public void setProductionYear(String productionYear) {
        this.productionYear = productionYear;
    }

    public void setProperties(List<PropertyList> properties) {
        this.properties = properties;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setTotalMileage(int totalMileage) {
        this.totalMileage = totalMileage;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
