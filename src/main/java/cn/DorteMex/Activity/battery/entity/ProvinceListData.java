package cn.DorteMex.Activity.battery.entity;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper. The provinces, each with its cities, are read from the JSON field
 * "ProvinceList" and may be null.
 */
public class ProvinceListData extends BaseBean {
    @SerializedName("ProvinceList")
    private List<ProvinceEntity> provinceList;

    public List<ProvinceEntity> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<ProvinceEntity> provinceList) {
        this.provinceList = provinceList;
    }
}
