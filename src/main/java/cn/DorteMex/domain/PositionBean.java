package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * The user's position sent with product and coupon requests: coordinates, the town, district,\ncity and province names with their ids, and the region the user chose.
 */
public class PositionBean implements Serializable {

    private String latitude;
    private String longitude;
    private String townName;
    private String townId;
    private String districtName;
    private String cityName;
    private Integer cityId;
    private String provinceName;
    private Integer provinceId;
    private CurrentRegion currentRegion;
    private boolean isPositionMatchRegion;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public CurrentRegion getCurrentRegion() {
        return currentRegion;
    }

    public void setCurrentRegion(CurrentRegion currentRegion) {
        this.currentRegion = currentRegion;
    }

    public boolean isPositionMatchRegion() {
        return isPositionMatchRegion;
    }

    public void setPositionMatchRegion(boolean positionMatchRegion) {
        isPositionMatchRegion = positionMatchRegion;
    }
}
