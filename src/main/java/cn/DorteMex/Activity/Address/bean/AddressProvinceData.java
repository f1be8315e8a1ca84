package cn.DorteMex.Activity.Address.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

/**
 * One province of the region lists: its numeric id and its name. Gson fills it through the annotations,
 * praseFromJson fills it through JsonWrapper.
 */
public class AddressProvinceData implements ListItem {

    @SerializedName("ProvinceId")
    private int ProvinceId;
    @SerializedName("ProvinceName")
    private String ProvinceName;

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int provinceId) {
        ProvinceId = provinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    @Override
    public void praseFromJson(JsonWrapper json) {
        setProvinceId(json.getInt("ProvinceId"));
        setProvinceName(json.getString("ProvinceName"));
    }

    @Override
    public AddressProvinceData newObject() {
        return new AddressProvinceData();
    }
}
