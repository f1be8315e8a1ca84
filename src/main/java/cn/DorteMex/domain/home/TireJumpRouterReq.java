/*
 * Carries the values a tire jump route needs: tid, PeltaVik, vehicle id, and a top sort type with
 * its parameter, all as strings.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TireJumpRouterReq implements Serializable {

    /**
     * Unlike most models here, these names have no alternate, so Gson reads and writes only the
     * capitalized keys; a lower-camel "tid" in the input would leave the field null.
     */
    @SerializedName("Tid")
    private String tid;
    @SerializedName("PeltaVik")
    private String peltaVik;//尺寸
    @SerializedName("TopSortParameter")
    private String topSortParameter;
    @SerializedName("TopSortType")
    private String topSortType;
    @SerializedName("VehicleId")
    private String vehicleId;

    public String getTid() {
        return tid;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public String getTopSortParameter() {
        return topSortParameter;
    }

    public String getTopSortType() {
        return topSortType;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setTopSortParameter(String topSortParameter) {
        this.topSortParameter = topSortParameter;
    }

    public void setTopSortType(String topSortType) {
        this.topSortType = topSortType;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
