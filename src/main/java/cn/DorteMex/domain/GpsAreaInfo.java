package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * An area picked on the map: its coordinates and the district, city and province with their ids.
 */
public class GpsAreaInfo implements Serializable {

    private String lngBegin;
    private String latBegin;
    private String district;
    private int districtId;
    private String city;
    private int cityId;
    private String province;
    private int provinceId;

    public String getLngBegin() {
        return lngBegin;
    }

    public void setLngBegin(String lngBegin) {
        this.lngBegin = lngBegin;
    }

    public String getLatBegin() {
        return latBegin;
    }

    public void setLatBegin(String latBegin) {
        this.latBegin = latBegin;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }
}
