/*
 * Gson-mapped Plus membership state, read from the JSON keys IsPlus and EndTime into a flag and an
 * end-time string.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class MemberPlusInfo extends BaseBean {
    @SerializedName("IsPlus")
    private boolean isPlus;
    @SerializedName("EndTime")
    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public boolean isPlus() {
        return isPlus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPlus(boolean plus) {
        isPlus = plus;
    }

}
