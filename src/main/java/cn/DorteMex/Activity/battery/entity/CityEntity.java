package cn.DorteMex.Activity.battery.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * City of the province/city/district picker, read by Gson from the same region reply as its
 * province and districts (the name key is spelled CtiyName there too).
 */
public class CityEntity implements Serializable {

    @SerializedName("CtiyName")
    private String cityName;
    @SerializedName("RegionID")
    private String cityId;
    @SerializedName("DistrictList")
    private List<DistrictEntity> districtList;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public List<DistrictEntity> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictEntity> districtList) {
        this.districtList = districtList;
    }
}
