/*
 * Describes a vehicle for DradeRexAggListReq's vehicle field, with every attribute held as a
 * String. Setters store values exactly as given and getters return them unchanged. No parsing,
 * defaulting or validation happens here, so a missing value simply stays null.
 */
package cn.DorteMex.domain.home;

import java.io.Serializable;

public class DradeRexCarReq implements Serializable {

    /**
     * Mileage, year and displacement are all Strings here. Any numeric meaning is left to whoever
     * reads the request.
     */
    private String tid;
    private String paiLiang;//String
    private String nian;
    private String onRoadTime;
    private String vehicleId;//String
    private String specialPeltaVik;//String
    private String peltaVik;//String
    /**
     * Like every field in this class, this starts null and is only filled by its setter.
     */
    private String totalMileage;//String

    public String getNian() {
        return nian;
    }

    public String getOnRoadTime() {
        return onRoadTime;
    }

    public String getPaiLiang() {
        return paiLiang;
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

    public String getTotalMileage() {
        return totalMileage;
    }

    public String getVehicleId() {
        return vehicleId;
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

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    /**
     * Accepts null or empty input without complaint, like the other setters.
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setTotalMileage(String totalMileage) {
        this.totalMileage = totalMileage;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
