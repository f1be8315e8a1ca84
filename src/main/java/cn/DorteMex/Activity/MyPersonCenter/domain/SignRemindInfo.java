/*
 * Holds the check-in reminder setting: an int status flag and the reminder time string as
 * delivered.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignRemindInfo implements Serializable {
    @SerializedName("status")
    private int status; // 0 未开启 1 开启

    @SerializedName("remindTime")
    private String remindTime;


    public String getRemindTime() {
        return remindTime;
    }

    public int getStatus() {
        return status;
    }

    public boolean isOpen() {
        // Only 1 counts as open, so a missing status, which defaults to 0, or any other value
        // reads as off.
        return status == 1;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
