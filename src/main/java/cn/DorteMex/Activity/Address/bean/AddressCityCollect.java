/*
 * Holds the city list from a response's "Data" array, filled either by Gson through the field
 * annotation or by praseFromJson through JsonWrapper, while newObject supplies fresh empty
 * instances.
 */
package cn.DorteMex.Activity.Address.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressCityCollect implements ListItem {
    @SerializedName("Data")
    private List<AddressCityData> Data;

    public List<AddressCityData> getData() {
        return Data;
    }

    @Override
    public void praseFromJson(JsonWrapper json) {
        // Replaces any earlier list rather than adding to it; an empty AddressCityData is passed
        // along with the key.
        setData(json.getList("Data", new AddressCityData()));
    }

    public void setData(List<AddressCityData> data) {
        Data = data;
    }

    @Override
    public AddressCityCollect newObject() {
        return new AddressCityCollect();
    }
}
