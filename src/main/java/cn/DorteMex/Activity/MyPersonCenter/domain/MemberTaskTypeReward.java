/*
 * Holds two values that Gson reads from JSON: the key DescriptionTitle fills descriptionTitle and
 * RemainingDay fills remainingDay.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberTaskTypeReward implements Serializable {

    @SerializedName("DescriptionTitle")
    private String descriptionTitle;
    @SerializedName("RemainingDay")
    private int remainingDay;

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public int getRemainingDay() {
        return remainingDay;
    }

    public void setRemainingDay(int remainingDay) {
        this.remainingDay = remainingDay;
    }
}
