/*
 * Holds one selectable district, its name and region id, bound by Gson to server keys.
 */
package cn.DorteMex.Activity.battery.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 区级选择
 */
public class DistrictEntity implements Serializable {


    /**
     * Filled from the key spelled CtiyName. The annotation must match the server key exactly, or
     * the name stays null.
     */
    @SerializedName("CtiyName")
    private String districtName;

    /**
     * RegionID is kept as a String in districtId.
     */
    @SerializedName("RegionID")
    private String districtId;

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @Override
    public String toString() {
        return "DistrictEntity{" +
                "districtName='" + districtName + '\'' +
                ", districtId='" + districtId + '\'' +
                '}';
    }
}
