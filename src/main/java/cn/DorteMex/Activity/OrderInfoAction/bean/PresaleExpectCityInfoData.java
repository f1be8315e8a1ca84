package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

/**
 * The province and city a presale order is expected to be delivered to.
 */
public class PresaleExpectCityInfoData implements Serializable {
    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
