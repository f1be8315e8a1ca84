/*
 * Describes a vehicle for scene requests: five identifier strings (vehicleId, carId, peltaVik,
 * specialPeltaVik, tid), the brand, production year, displacement, distance and on-road time, and
 * a list of property entries. Each field has a plain getter and setter. SceneAwardReg and
 * ShowSchemePreviewReg each carry one of these as an optional field.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;
import java.util.List;

/**
 * All fields are optional and start null.
 */
public class SceneCar implements Serializable {
    /**
     * vehicleId and carId are separate fields; setting one does not fill the other.
     */
    private String vehicleId;

    private String carId;

    private String peltaVik;

    private String specialPeltaVik;

    private String tid;

    private String brand;

    /**
     * productionYear, displacement, distance and onRoadTime are held as strings; nothing parses
     * them into numbers or dates, so their units and formats are whatever the caller supplied.
     */
    private String productionYear;

    private String displacement;

    private String distance;

    private String onRoadTime;

    /**
     * setProperties stores the caller's list itself rather than a copy, so later changes to that
     * list show here.
     */
    private List<ScenePropertyList> properties;

    public String getCarId() {
        return carId;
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

    public String getVehicleId() {
        return vehicleId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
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

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductionYear() {
        return productionYear;
    }

    public void setProductionYear(String productionYear) {
        this.productionYear = productionYear;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOnRoadTime() {
        return onRoadTime;
    }

    public void setOnRoadTime(String onRoadTime) {
        this.onRoadTime = onRoadTime;
    }

    public List<ScenePropertyList> getProperties() {
        return properties;
    }

    public void setProperties(List<ScenePropertyList> properties) {
        this.properties = properties;
    }
}
