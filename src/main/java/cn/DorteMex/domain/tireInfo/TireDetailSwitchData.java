/*
 * Reads the server switch string for the tire detail page and exposes it as a boolean choice.
 */
package cn.DorteMex.domain.tireInfo;

import android.text.TextUtils;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 轮胎详情页面用Java或BFF.
 *  java：使用java 逻辑.
 */
public class TireDetailSwitchData extends BaseBean {

    @SerializedName("TireDetailSwitch")
    private String tireDetailSwitch;

    public String getTireDetailSwitch() {
        return tireDetailSwitch;
    }

    /**
     * 是否使用java.
     * @return true使用java；false使用BFF.
     */
    public boolean isJava() {
        // An exact, case-sensitive comparison, so only "java" gives true. "Java", an empty value
        // or null all give false, which means BFF.
        return TextUtils.equals(tireDetailSwitch,"java");
    }

    public void setTireDetailSwitch(String tireDetailSwitch) {
        this.tireDetailSwitch = tireDetailSwitch;
    }

}
