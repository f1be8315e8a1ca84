package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 底部导航配置的展示时间段：本期与下一期的开始、结束时间
 */
public class TabBarShowTimeBean implements Serializable {

    @SerializedName("StartDateTime")
    private String startDateTime;
    @SerializedName("EndDateTime")
    private String endDateTime;
    @SerializedName("StartDateTimeNext")
    private String startDateTimeNext;
    @SerializedName("EndDateTimeNext")
    private String endDateTimeNext;

    public TabBarShowTimeBean() {
    }

    /** A single window: the next-period bounds stay empty. */
    public TabBarShowTimeBean(String startDateTime, String endDateTime) {
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
    }

    public TabBarShowTimeBean(String startDateTime, String endDateTime, String startDateTimeNext, String endDateTimeNext) {
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.startDateTimeNext = startDateTimeNext;
        this.endDateTimeNext = endDateTimeNext;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getStartDateTimeNext() {
        return startDateTimeNext;
    }

    public void setStartDateTimeNext(String startDateTimeNext) {
        this.startDateTimeNext = startDateTimeNext;
    }

    public String getEndDateTimeNext() {
        return endDateTimeNext;
    }

    public void setEndDateTimeNext(String endDateTimeNext) {
        this.endDateTimeNext = endDateTimeNext;
    }
}
