/*
 * Serializable response that holds a status code and a list of CityList provinces, where
 * isSuccessful turns the string code into a success flag.
 */
package cn.DorteMex.domain;

import cn.DorteMex.util.TextUtil;

import java.io.Serializable;
import java.util.List;

public class ConfigCityData implements Serializable {
    private String Code;
    private List<CityList> ConfigCityList;

    public String getCode() {
        return Code;
    }

    public List<CityList> getConfigCityList() {
        return ConfigCityList;
    }
    public boolean isSuccessful() {
        // True when the code parses to the integer 1; for example, "1" gives true and "0" gives
        // false.
        return TextUtil.parseIntegerSafe(getCode()) == 1;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setConfigCityList(List<CityList> ConfigCityList) {
        this.ConfigCityList = ConfigCityList;
    }
}
