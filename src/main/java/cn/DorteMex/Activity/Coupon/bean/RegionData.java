package cn.DorteMex.Activity.Coupon.bean;

import java.io.Serializable;

/**
 * The user's region sent with coupon requests and used to refresh region-dependent banners:
 * province, city and district names with the province and city ids.
 */
public class RegionData implements Serializable {

    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtName;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
