/*
 * Keeps the street list taken from "Data", set by Gson through the annotation or by praseFromJson
 * using JsonWrapper, with newObject giving back a new empty instance of this type.
 */
package cn.DorteMex.Activity.Address.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressStreetCollect  implements ListItem {
    @SerializedName("Data")
    private List<AddressStreetData> Data;

    public List<AddressStreetData> getData() {
        return Data;
    }

    @Override
    public void praseFromJson(JsonWrapper json) {
        // Each call swaps in a new list; getList receives the key plus an empty AddressStreetData.
        setData(json.getList("Data", new AddressStreetData()));
    }

    public void setData(List<AddressStreetData> data) {
        Data = data;
    }

    @Override
    public AddressStreetCollect newObject() {
        return new AddressStreetCollect();
    }
}
