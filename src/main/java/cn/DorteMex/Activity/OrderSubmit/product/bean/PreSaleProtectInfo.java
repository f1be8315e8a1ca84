/*
 * Describes a protection window as a start date, an end date and a description, all kept as
 * strings without parsing.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class PreSaleProtectInfo extends BaseBean{
    /**
     * Reads startDateStr or StartDate, and the other two fields follow the same pattern; the
     * written keys are the Str and descProtectDate forms, so a round trip renames StartDate to
     * startDateStr.
     */
    @SerializedName(value = "startDateStr" ,alternate = "StartDate")
    public String startDate;
    @SerializedName(value = "endDateStr" ,alternate = "EndDate")
    public String endDate;
    @SerializedName(value = "descProtectDate" ,alternate = "DescDate")
    public String descDate;

    public String getDescDate() {
        return descDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setDescDate(String descDate) {
        this.descDate = descDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        return "PreSaleProtectInfo{" +
                "startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", descDate='" + descDate + '\'' +
                '}';
    }
}
