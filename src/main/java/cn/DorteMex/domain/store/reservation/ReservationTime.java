package cn.DorteMex.domain.store.reservation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One day of bookable slots in ShopReceiveInfos: the date, its week day and the hours of that day.
 * The JSON keys are not given by the tree; they follow the capitalised keys of Hour and
 * ReservationEntity.
 */
public class ReservationTime implements Serializable {

    @SerializedName("Date")
    private String date;
    @SerializedName("WeekDay")
    private String weekDay;
    @SerializedName("HourList")
    private List<Hour> hourList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public List<Hour> getHourList() {
        return hourList;
    }

    public void setHourList(List<Hour> hourList) {
        this.hourList = hourList;
    }

    @Override
    public String toString() {
        return "ReservationTime{date='" + date + "', weekDay='" + weekDay + "', hourList=" + hourList + '}';
    }
}
