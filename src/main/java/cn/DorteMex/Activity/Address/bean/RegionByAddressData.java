package cn.DorteMex.Activity.Address.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

/**
 * The region that the server finds for a typed address: the street-level region id and the town
 * name. Gson fills it through the annotations, praseFromJson fills it through JsonWrapper.
 */
public class RegionByAddressData implements ListItem {

    @SerializedName("RegionId")
    private String RegionId;

    @SerializedName("Town")
    private String Town;

    public String getRegionId() {
        return RegionId;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public String getTown() {
        return Town;
    }

    public void setTown(String town) {
        Town = town;
    }

    @Override
    public void praseFromJson(JsonWrapper json) {
        setRegionId(json.getString("RegionId"));
        setTown(json.getString("Town"));
    }

    @Override
    public RegionByAddressData newObject() {
        return new RegionByAddressData();
    }
}
