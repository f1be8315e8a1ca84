/*
 * Carries the province list read from the "Data" key, either by Gson matching the annotated field
 * or by praseFromJson calling JsonWrapper, and newObject creates an empty instance of this type.
 */
package cn.DorteMex.Activity.Address.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressProvinceCollect implements ListItem {

    @SerializedName("Data")
    private List<AddressProvinceData> Data;

    public List<AddressProvinceData> getData() {
        return Data;
    }

    @Override
    public void praseFromJson(JsonWrapper json) {
        // Overwrites the stored list each call; the blank AddressProvinceData passed in goes to
        // getList together with the key.
        setData(json.getList("Data", new AddressProvinceData()));
    }

    public void setData(List<AddressProvinceData> data) {
        Data = data;
    }

    @Override
    public AddressProvinceCollect newObject() {
        return new AddressProvinceCollect();
    }
}
