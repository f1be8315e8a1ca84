/*
 * Wraps the district list found under the "Data" key; Gson can fill it through the annotation,
 * praseFromJson fills it from a JsonWrapper, and newObject returns a blank instance of the same
 * type.
 */
package cn.DorteMex.Activity.Address.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressDistrictCollect implements ListItem {
    @SerializedName("Data")
    private List<AddressDistrictData> Data;

    public List<AddressDistrictData> getData() {
        return Data;
    }

    @Override
    public void praseFromJson(JsonWrapper json) {
        // An empty AddressDistrictData is handed over with the key, and the returned list replaces
        // the current one.
        setData(json.getList("Data", new AddressDistrictData()));
    }

    public void setData(List<AddressDistrictData> data) {
        Data = data;
    }

    @Override
    public AddressDistrictCollect newObject() {
        return new AddressDistrictCollect();
    }

}
