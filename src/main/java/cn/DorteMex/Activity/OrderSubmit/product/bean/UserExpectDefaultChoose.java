/*
 * Holds the default selection for the expected time: a time id, a month and a day, all stored as
 * strings.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class UserExpectDefaultChoose extends BaseBean {

    /**
     * Here alternate is listed before value, but the value name still decides what Gson writes, so
     * output uses timeId, month and day.
     */
    @SerializedName(alternate = "TimeId", value = "timeId")
    private String timeId;
    @SerializedName(alternate = "Month", value = "month")
    private String month;
    /**
     * day is a String here, while UserExpectDateDays.getDay() returns an int. Matching the two
     * needs a conversion, for example parsing the text 7 into the number 7.
     */
    @SerializedName(alternate = "Day", value = "day")
    private String day;

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    @Override
    public String toString() {
        return "UserExpectDefaultChoose{" +
                "timeId='" + timeId + '\'' +
                ", month='" + month + '\'' +
                ", day='" + day + '\'' +
                '}';
    }
}
