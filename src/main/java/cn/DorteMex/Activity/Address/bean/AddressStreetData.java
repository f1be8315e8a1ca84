package cn.DorteMex.Activity.Address.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

/**
 * One street of the region lists: its numeric id and its name. Gson fills it through the annotations,
 * praseFromJson fills it through JsonWrapper.
 */
public class AddressStreetData implements ListItem {

    @SerializedName("StreetId")
    private int StreetId;
    @SerializedName("StreetName")
    private String StreetName;

    public int getStreetId() {
        return StreetId;
    }

    public void setStreetId(int streetId) {
        StreetId = streetId;
    }

    public String getStreetName() {
        return StreetName;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
    }

    @Override
    public void praseFromJson(JsonWrapper json) {
        setStreetId(json.getInt("StreetId"));
        setStreetName(json.getString("StreetName"));
    }

    @Override
    public AddressStreetData newObject() {
        return new AddressStreetData();
    }
}
