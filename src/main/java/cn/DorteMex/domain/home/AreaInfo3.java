package cn.DorteMex.domain.home;

import java.io.Serializable;

/**
 * Area of a request: province, city and district names with the province and city ids. Unlike
 * AreaInfo2 the ids are nullable, so an unknown id is sent as null rather than 0.
 */
public class AreaInfo3 implements Serializable {

    private String province;
    private Integer provinceId;
    private String city;
    private Integer cityId;
    private String district;

    public AreaInfo3() {
    }

    public AreaInfo3(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
