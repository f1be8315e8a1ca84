/*
 * Serializable vehicle description made of string fields: brand, displacement, production year,
 * sales name and the ids. Every field has @Expose, so the whole object still serializes with a
 * Gson set to expose-only.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class VehicleInfo implements Serializable {

    @Expose
    private String brand;
    /**
     * Kept as a string, so no unit or number format is applied here.
     */
    @Expose
    private String displacement;
    /**
     * Also kept as a string, not a number, so any sorting or comparing has to convert it first.
     */
    @Expose
    private String productionYear;
    @Expose
    private String salesName;
    /**
     * tid and vehicleId are separate strings, and this class does not link them.
     */
    @Expose
    private String tid;
    @Expose
    private String vehicleId;
    @Expose
    private String vehicleName;

    public String getBrand() {
        return brand;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getProductionYear() {
        return productionYear;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getTid() {
        return tid;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setProductionYear(String productionYear) {
        this.productionYear = productionYear;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }
}
