/*
 * Describes a vehicle with seven string fields, such as brand name, displacement, production year
 * and model code, each with a plain getter and setter and no parsing or checks.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

/**
 * 车辆信息
 */
public class ThreeVehicleInfoBean implements Serializable {

    private String brandFullName;

    /**
     * Kept as text like productionYear, so any unit or number format is whatever the source sends;
     * nothing here converts or validates it.
     */
    private String displacement;

    private String displayName;

    private String modelCode;

    /**
     * A String, not an int, so non-numeric text is accepted and returned unchanged.
     */
    private String productionYear;

    private String tid;

    private String vehicleName;

    public String getBrandFullName() {
        return brandFullName;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getProductionYear() {
        return productionYear;
    }

    public String getTid() {
        return tid;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setBrandFullName(String brandFullName) {
        this.brandFullName = brandFullName;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setProductionYear(String productionYear) {
        this.productionYear = productionYear;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }
}
