/*
 * Describes one selectable day for a user's expected time: a day number, week text, display text
 * and a list of UserExpectTimeSection entries.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserExpectDateDays implements Serializable {
    /**
     * Both the lowercase and the capitalised key are accepted when parsing. Because day is an int,
     * a non-numeric value in the reply makes Gson throw instead of storing text.
     */
    @SerializedName(value = "day", alternate = "Day")
    private int day;
    @SerializedName(value = "week", alternate = "Week")
    private String week;
    @SerializedName(value = "dayDisplay", alternate = "DayDisplay")
    private String dayDisplay;
    /**
     * This field has no annotation, so only a timeSection key fills it; there is no capitalised
     * alternate as on the other fields.
     */
    private List<UserExpectTimeSection> timeSection;

    public List<UserExpectTimeSection> getTimeSection() {
        return timeSection;
    }

    public void setTimeSection(List<UserExpectTimeSection> timeSection) {
        this.timeSection = timeSection;
    }

    public int getDay() {
        return day;
    }

    public String getDayDisplay() {
        return dayDisplay;
    }

    public String getWeek() {
        return week;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDayDisplay(String dayDisplay) {
        this.dayDisplay = dayDisplay;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    @Override
    public String toString() {
        // The string form covers only day, week and dayDisplay.
        return "UserExpectDateDays{" +
                "day=" + day +
                ", week='" + week + '\'' +
                ", dayDisplay='" + dayDisplay + '\'' +
                '}';
    }
}
