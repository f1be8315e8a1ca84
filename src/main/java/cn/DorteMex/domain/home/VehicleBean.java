/*
 * Vehicle record filled by Gson: mileage as an int; on-road time, ids, Nian, PaiLiang, PeltaVik
 * and SpecialPeltaVik as strings; and a Properties list of PropertyList from the maintenance
 * domain package. The accessors only store and return values.
 */
package cn.DorteMex.domain.home;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VehicleBean implements Serializable {

    /**
     * An absent TotalMileage key reads back as 0, indistinguishable from a recorded 0.
     */
    @SerializedName("TotalMileage")
    private int totalMileage;
    @SerializedName("OnRoadTime")
    private String onRoadTime;
    @SerializedName("VehicleId")
    private String vehicleId;
    /**
     * Capitalised like its key, unlike the other fields; the annotation, not the field name,
     * decides the JSON key, so renaming the field is harmless as long as the annotation stays.
     */
    @SerializedName("SpecialPeltaVik")
    private String SpecialPeltaVik;
    @SerializedName("Tid")
    private String tid;
    @SerializedName("Nian")
    private String nian;
    @SerializedName("PaiLiang")
    private String paiLiang;
    @SerializedName("PeltaVik")
    private String PeltaVik;
    /**
     * Null when Properties is absent.
     */
    @SerializedName("Properties")
    private List<PropertyList> properties;

    public int getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(int totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getOnRoadTime() {
        return onRoadTime;
    }

    public void setOnRoadTime(String onRoadTime) {
        this.onRoadTime = onRoadTime;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getSpecialPeltaVik() {
        return SpecialPeltaVik;
    }

    /**
     * The parameter shadows the field, so the this prefix is what reaches the field; without it
     * the parameter would be assigned to itself.
     */
    public void setSpecialPeltaVik(String SpecialPeltaVik) {
        this.SpecialPeltaVik = SpecialPeltaVik;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getNian() {
        return nian;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public String getPaiLiang() {
        return paiLiang;
    }

    public void setPaiLiang(String paiLiang) {
        this.paiLiang = paiLiang;
    }

    public String getPeltaVik() {
        return PeltaVik;
    }

    public void setPeltaVik(String PeltaVik) {
        this.PeltaVik = PeltaVik;
    }

    public List<PropertyList> getProperties() {
        return properties;
    }

    public void setProperties(List<PropertyList> properties) {
        this.properties = properties;
    }
}
