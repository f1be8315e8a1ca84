/*
 * Serializable holder for adCode and the province, city, district and town names, set together
 * through the constructor and changeable later through setters. Nothing is checked or normalized,
 * so any field may be null. Unlike AddressTransformInfo it carries no ids and calls the town field
 * townName.
 */
package cn.DorteMex.location.request;

import java.io.Serializable;

public class AddressTransformReqBody implements Serializable {
    private static final long serialVersionUID = 1L;
    private String adCode;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String townName;

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles; the
     * order is adCode, province, city, district, town.
     */
    public AddressTransformReqBody(String adCode, String provinceName, String cityName, String districtName, String townName) {
        this.adCode = adCode;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        this.townName = townName;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getTownName() {
        return townName;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }
}
