package cn.DorteMex.domain;

import cn.DorteMex.abtest.ABData;

import com.google.gson.annotations.SerializedName;
import com.google.gson.m_2;

import java.util.List;

public class CommonConfigBean extends BaseBean{

    @SerializedName(value = "Configure")
    private m_2 Configure;

    @SerializedName(value = "ABResult")
    private List<ABData> abDataList;

    public m_2 getConfigure() {
        return Configure;
    }

    public void setConfigure(m_2 configure) {
        Configure = configure;
    }

    public List<ABData> getAbDataList() {
        return abDataList;
    }

    public void setAbDataList(List<ABData> abDataList) {
        this.abDataList = abDataList;
    }
}
