/*
 * Holds one booking date as a Date string and a display string DataStr.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class PreSaleBookingInfo extends BaseBean {
    /**
     * Filled from either Date or firstDayOfMonthStr, so two differently named keys land in the
     * same field.
     */
    @SerializedName(value = "Date", alternate = "firstDayOfMonthStr")
    public String Date;
    /**
     * The field and its accessors use DataStr, while the JSON keys are dateStr and DateStr.
     */
    @SerializedName(value = "dateStr", alternate = "DateStr")
    public String DataStr;

    public String getDate() {
        return Date;
    }

    public String getDataStr() {
        return DataStr;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setDataStr(String dataStr) {
        DataStr = dataStr;
    }

    @Override
    public String toString() {
        return "PreSaleBookingInfo{" +
                "Date='" + Date + '\'' +
                ", DataStr='" + DataStr + '\'' +
                '}';
    }
}
