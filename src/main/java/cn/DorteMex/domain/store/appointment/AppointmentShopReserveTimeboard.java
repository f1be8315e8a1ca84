/*
 * Groups the bookable time slots of one day: a date string, its weekday label, and the
 * ReserveTimeInfo entries for that day.
 */
package cn.DorteMex.domain.store.appointment;

import java.io.Serializable;
import java.util.List;

/**
 * 预约时间看板
 */

public class AppointmentShopReserveTimeboard implements Serializable {

    // 时间
    private String date;

    // 周几
    private String weekDay;

    // 预约时间信息
    private List<ReserveTimeInfo> reserveTimeInfoList;

    public String getDate() {
        return date;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so edits made through it change
     * this board.
     */
    public List<ReserveTimeInfo> getReserveTimeInfoList() {
        return reserveTimeInfoList;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setReserveTimeInfoList(List<ReserveTimeInfo> reserveTimeInfoList) {
        this.reserveTimeInfoList = reserveTimeInfoList;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }
}
