/*
 * Holds the expected service time choices that Gson reads from JSON: a list of date sections, a
 * list of time sections and the preselected choice. Each one is accepted under a lower- or
 * upper-case leading key.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户期望时间数据
 */
public class UserExpectTimeData extends BaseBean {

    /**
     * Both keys map to the same field; if neither key appears the list stays null, so callers must
     * check it before iterating.
     */
    @SerializedName(value = "dateSection", alternate = "DateSection")
    private List<UserExpectDateSection> dateSection;

    @SerializedName(value = "timeSection", alternate = "TimeSection")
    private List<UserExpectTimeSection> timeSection;

    /**
     * The JSON key is defaultChoose, while the field and its accessors are named
     * defaultChooseData.
     */
    @SerializedName(value = "defaultChoose", alternate = "DefaultChoose")
    private UserExpectDefaultChoose defaultChooseData;

    public List<UserExpectDateSection> getDateSection() {
        return dateSection;
    }

    public UserExpectDefaultChoose getDefaultChooseData() {
        return defaultChooseData;
    }

    public List<UserExpectTimeSection> getTimeSection() {
        return timeSection;
    }

    public void setDateSection(List<UserExpectDateSection> dateSection) {
        this.dateSection = dateSection;
    }

    public void setDefaultChooseData(UserExpectDefaultChoose defaultChooseData) {
        this.defaultChooseData = defaultChooseData;
    }

    public void setTimeSection(List<UserExpectTimeSection> timeSection) {
        this.timeSection = timeSection;
    }

    @Override
    public String toString() {
        return "UserExpectTimeData{" +
                "dateSection=" + dateSection +
                ", timeSection=" + timeSection +
                ", defaultChooseData=" + defaultChooseData +
                '}';
    }
}
