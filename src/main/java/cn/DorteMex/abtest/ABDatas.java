/*
 * Gson model whose ABResult JSON array is deserialized into the list of ABData entries that
 * ABTestStorage saves locally.
 */
package cn.DorteMex.abtest;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ABDatas extends BaseBean {
    @SerializedName("ABResult")
    private List<ABData> abDataList;

    public List<ABData> getAbDataList() {
        return abDataList;
    }

    public void setAbDataList(List<ABData> abDataList) {
        this.abDataList = abDataList;
    }
}
