package cn.DorteMex.domain.home;

import java.io.Serializable;

/**
 * Region sent with home, recommend, cart and tire requests: the user's chosen province/city (names and
 * ids) and district, plus the names the GPS fix gives. The IP location lookup answers with one too.
 */
public class AreaInfo2 implements Serializable {

    private String province;
    private int provinceId;
    private String city;
    private int cityId;
    private String district;
    private String gpsProvince;
    private String gpsCity;
    private String gpsAddress;

    public AreaInfo2() {
    }

    public AreaInfo2(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public AreaInfo2(String province, int provinceId, String city, int cityId, String district) {
        this.province = province;
        this.provinceId = provinceId;
        this.city = city;
        this.cityId = cityId;
        this.district = district;
    }

    public void setGPSLocationInfo(String gpsProvince, String gpsCity, String gpsAddress) {
        this.gpsProvince = gpsProvince;
        this.gpsCity = gpsCity;
        this.gpsAddress = gpsAddress;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getGpsProvince() {
        return gpsProvince;
    }

    public String getGpsCity() {
        return gpsCity;
    }

    public String getGpsAddress() {
        return gpsAddress;
    }
}
