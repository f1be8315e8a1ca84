package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;

/**
 * A saved address of the user inside the battery service region: the region names and the detail
 * line.
 */
public class AddressListByUserIdAndAreaData implements Serializable {

    private String provinceName;
    private String cityName;
    private String areaName;
    private String addressDetail;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }
}
