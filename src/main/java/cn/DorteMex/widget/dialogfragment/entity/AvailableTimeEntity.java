package cn.DorteMex.widget.dialogfragment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 可预约的一天：日期、星期与当天的可选时间段，以及用户选中的时间段
 */
public class AvailableTimeEntity implements Serializable {

    private String monthDate;
    private String weekDay;
    private List<TimePeriodEntity> timePeriodList;
    private TimePeriodEntity selectedTimePeriod;

    public String getMonthDate() {
        return monthDate;
    }

    public void setMonthDate(String monthDate) {
        this.monthDate = monthDate;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public List<TimePeriodEntity> getTimePeriodList() {
        return timePeriodList;
    }

    public void setTimePeriodList(List<TimePeriodEntity> timePeriodList) {
        this.timePeriodList = timePeriodList;
    }

    public TimePeriodEntity getSelectedTimePeriod() {
        return selectedTimePeriod;
    }

    public void setSelectedTimePeriod(TimePeriodEntity selectedTimePeriod) {
        this.selectedTimePeriod = selectedTimePeriod;
    }
}
