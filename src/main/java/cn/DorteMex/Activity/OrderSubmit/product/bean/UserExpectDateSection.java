/*
 * Groups the selectable days of one month: month and year as strings, and a list of
 * UserExpectDateDays read from days or Days. Together with UserExpectDateDays and its time
 * sections, this forms a nesting of year and month, then day, then time sections.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserExpectDateSection extends BaseBean {

    @SerializedName(value = "month", alternate = "Month")
    private String month;
    @SerializedName(value = "year", alternate = "Year")
    private String year;
    /**
     * The JSON name days differs from the field name dateDaysList, so the annotation must stay for
     * the list to be filled.
     */
    @SerializedName(value = "days", alternate = "Days")
    private List<UserExpectDateDays> dateDaysList;

    public List<UserExpectDateDays> getDateDaysList() {
        return dateDaysList;
    }

    public void setDateDaysList(List<UserExpectDateDays> dateDaysList) {
        this.dateDaysList = dateDaysList;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "UserExpectDateSection{" +
                "month='" + month + '\'' +
                ", year='" + year + '\'' +
                ", dateDaysList=" + dateDaysList +
                '}';
    }
}
