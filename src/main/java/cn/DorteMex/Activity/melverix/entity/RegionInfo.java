/*
 * Province, city and district ids for the region a product result applies to. It is read from the
 * regionInfo key of MelveRixProductData. The ids are kept as strings, so numeric values in the
 * payload arrive as text, such as "1".
 */
package cn.DorteMex.Activity.melverix.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegionInfo implements Serializable{

    /**
     * provinceId : 1
     * cityId : 2
     * districtId : 3
     */

    @SerializedName("provinceId")
    private String provinceId;
    @SerializedName("cityId")
    private String cityId;
    @SerializedName("districtId")
    private String districtId;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }



}
