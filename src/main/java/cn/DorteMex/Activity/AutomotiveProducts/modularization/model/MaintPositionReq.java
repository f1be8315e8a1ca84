package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;

/**
 * The user's location sent with maintenance requests ("position"): coordinates, district, city and
 * province. Wrapper types, like its neighbours, so each value can be null.
 */
public class MaintPositionReq implements Serializable {
    private String latitude;
    private String longitude;
    private String districtName;
    private String cityName;
    private Integer cityId;
    private String provinceName;
    private Integer provinceId;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getCityName() {
        return cityName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }
}
