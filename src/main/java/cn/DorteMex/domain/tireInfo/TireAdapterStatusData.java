package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * Adapter status of a tire for the user's car; callers test adapterResult for "UnAdapter".
 */
public class TireAdapterStatusData extends BaseBean {

    // Key not in the tree: PascalCase as in the neighbouring beans.
    @SerializedName(value = "AdapterResult")
    private String adapterResult;

    public String getAdapterResult() {
        return adapterResult;
    }

    public void setAdapterResult(String adapterResult) {
        this.adapterResult = adapterResult;
    }
}
