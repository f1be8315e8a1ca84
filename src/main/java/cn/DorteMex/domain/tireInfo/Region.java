/*
 * Holds a city and its province, each as a display name plus an int id, in a serializable bean;
 * unset ids stay 0 and unset names stay null.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class Region implements Serializable {
    private String city;
    /**
     * Set by its own setter, apart from city, so code that fills the bean sets the name and the id
     * separately.
     */
    private int cityId;
    private String province;
    private int provinceId;

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    public String getProvince() {
        return province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }
}
