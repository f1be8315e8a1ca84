package cn.DorteMex.Activity.Address.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

/**
 * One district of the region lists: its numeric id and its name. Gson fills it through the annotations,
 * praseFromJson fills it through JsonWrapper.
 */
public class AddressDistrictData implements ListItem {

    @SerializedName("DistrictId")
    private int DistrictId;
    @SerializedName("DistrictName")
    private String DistrictName;

    public int getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(int districtId) {
        DistrictId = districtId;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    @Override
    public void praseFromJson(JsonWrapper json) {
        setDistrictId(json.getInt("DistrictId"));
        setDistrictName(json.getString("DistrictName"));
    }

    @Override
    public AddressDistrictData newObject() {
        return new AddressDistrictData();
    }
}
