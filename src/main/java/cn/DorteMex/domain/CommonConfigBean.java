/*
 * Extends BaseBean with a raw Gson JsonObject of configuration values and a list of ABData results
 * read from the ABResult key.
 */
package cn.DorteMex.domain;

import cn.DorteMex.abtest.ABData;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import java.util.List;

public class CommonConfigBean extends BaseBean{

    /**
     * Kept as an untyped JsonObject, so callers look up each configuration entry by key
     * themselves.
     */
    @SerializedName(value = "Configure")
    private JsonObject Configure;

    @SerializedName(value = "ABResult")
    private List<ABData> abDataList;

    public JsonObject getConfigure() {
        return Configure;
    }

    public void setConfigure(JsonObject configure) {
        Configure = configure;
    }

    public List<ABData> getAbDataList() {
        return abDataList;
    }

    public void setAbDataList(List<ABData> abDataList) {
        this.abDataList = abDataList;
    }
}
