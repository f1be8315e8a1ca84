/*
 * Serializable record of one car's examination: the car id, an integer status, an update time and
 * a checked flag.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarExamineRecordBean implements Serializable {
    private String carId;
    /**
     * Gson maps the JSON key "updateTime" onto this field, so the field's own name never appears
     * in the JSON.
     */
    @SerializedName("updateTime")
    private String CheckedUpdateTime;
    private int status;
    /**
     * Without a SerializedName, Gson uses the field name, so the JSON key is "isCheckedStatus";
     * the getter and setter names do not affect this.
     */
    private boolean isCheckedStatus;

    public String getCarId() {
        return carId;
    }

    public String getCheckedUpdateTime() {
        return CheckedUpdateTime;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCheckedStatus() {
        return isCheckedStatus;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCheckedStatus(boolean checkedStatus) {
        isCheckedStatus = checkedStatus;
    }

    public void setCheckedUpdateTime(String checkedUpdateTime) {
        CheckedUpdateTime = checkedUpdateTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
