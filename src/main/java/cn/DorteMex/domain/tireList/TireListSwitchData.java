/*
 * Holds one string that Gson reads from the JSON key "TireListSwitch", exposed through a getter
 * and a setter.
 */
package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class TireListSwitchData extends BaseBean{

    @SerializedName("TireListSwitch")
    private String tireListSwitch;

    public String getTireListSwitch() {
        return tireListSwitch;
    }

    public void setTireListSwitch(String tireListSwitch) {
        this.tireListSwitch = tireListSwitch;
    }

}
