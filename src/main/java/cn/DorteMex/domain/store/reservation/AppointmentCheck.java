package cn.DorteMex.domain.store.reservation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of the appointment check: three remark lines and the time of an appointment that
 * already exists. JSON keys are not given by the tree; they follow the PascalCase of
 * AppointmentCheckData.
 */
public class AppointmentCheck implements Serializable {
    @SerializedName("Remark1")
    private String remark1;
    @SerializedName("Remark2")
    private String remark2;
    @SerializedName("Remark3")
    private String remark3;
    @SerializedName("ExistReserveTime")
    private String existReserveTime;

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getRemark3() {
        return remark3;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public String getExistReserveTime() {
        return existReserveTime;
    }

    public void setExistReserveTime(String existReserveTime) {
        this.existReserveTime = existReserveTime;
    }

    @Override
    public String toString() {
        return "AppointmentCheck{" +
                "remark1='" + remark1 + '\'' +
                ", remark2='" + remark2 + '\'' +
                ", remark3='" + remark3 + '\'' +
                ", existReserveTime='" + existReserveTime + '\'' +
                '}';
    }
}
