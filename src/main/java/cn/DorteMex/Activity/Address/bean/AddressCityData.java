package cn.DorteMex.Activity.Address.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

/**
 * One city of the region lists: its numeric id and its name. Gson fills it through the annotations,
 * praseFromJson fills it through JsonWrapper.
 */
public class AddressCityData implements ListItem {

    @SerializedName("CityId")
    private int CityId;
    @SerializedName("CityName")
    private String CityName;

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    @Override
    public void praseFromJson(JsonWrapper json) {
        setCityId(json.getInt("CityId"));
        setCityName(json.getString("CityName"));
    }

    @Override
    public AddressCityData newObject() {
        return new AddressCityData();
    }
}
