package cn.DorteMex.domain.tire;

import java.io.Serializable;

/**
 * 地理位置信息：经纬度与省市区（名称及 id），字段名同请求中的 locationAreaInfo
 */
public class LocationAreaInfo implements Serializable {
    private Double lngBegin;
    private Double latBegin;
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String district;
    private String districtId;

    public Double getLngBegin() {
        return lngBegin;
    }

    public void setLngBegin(Double lngBegin) {
        this.lngBegin = lngBegin;
    }

    public Double getLatBegin() {
        return latBegin;
    }

    public void setLatBegin(Double latBegin) {
        this.latBegin = latBegin;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
