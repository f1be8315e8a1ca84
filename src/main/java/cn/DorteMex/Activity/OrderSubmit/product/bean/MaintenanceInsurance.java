/*
 * Wraps an insurance response as a code, a message and one MaintenanceInsuranceData read from the
 * lowercase key data; no alternates are declared, so only these exact lowercase keys match.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaintenanceInsurance implements Serializable {

    /**
     * A primitive int, so a missing code key leaves 0 and callers cannot tell a missing code from
     * a code of 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private MaintenanceInsuranceData insuranceData;

    public int getCode() {
        return code;
    }

    public MaintenanceInsuranceData getInsuranceData() {
        return insuranceData;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInsuranceData(MaintenanceInsuranceData insuranceData) {
        this.insuranceData = insuranceData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaintenanceInsurance{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", insuranceData=" + insuranceData +
                '}';
    }
}
