/*
 * Represents one bookable time slot for a shop, with Gson mapping keys such as DayPart, ShowTime
 * and BusyType onto fields. It keeps two text forms of the time, showTime and displayTime, plus a
 * count num and an integer busyType whose values the code does not define.
 */
package cn.DorteMex.domain.store.reservation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 可预约时间
 */
public class Hour implements Serializable {

    @SerializedName("DayPart")
    private String dayPart;
    @SerializedName("FinalType")
    private String finalType;
    @SerializedName("ShowTime")
    private String showTime;
    @SerializedName("ShopId")
    private String shopId;
    /**
     * An int, so when the Num key is absent Gson leaves it at 0, and busyType does the same for
     * BusyType.
     */
    @SerializedName("Num")
    private int num;
    @SerializedName("BusyType")
    private int busyType;

    private boolean selected;

    @SerializedName("DisplayTime")
    private String displayTime;

    public int getBusyType() {
        return busyType;
    }

    public String getDayPart() {
        return dayPart;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getFinalType() {
        return finalType;
    }

    public int getNum() {
        return num;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShowTime() {
        return showTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBusyType(int busyType) {
        this.busyType = busyType;
    }

    public void setDayPart(String dayPart) {
        this.dayPart = dayPart;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setFinalType(String finalType) {
        this.finalType = finalType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    @Override
    public String toString() {
        // Lists every field except selected, so two slots that differ only in selection print the
        // same.
        return "Hour{" +
                "dayPart='" + dayPart + '\'' +
                ", finalType='" + finalType + '\'' +
                ", showTime='" + showTime + '\'' +
                ", shopId='" + shopId + '\'' +
                ", num=" + num +
                ", busyType=" + busyType +
                ", displayTime='" + displayTime + '\'' +
                '}';
    }
}
