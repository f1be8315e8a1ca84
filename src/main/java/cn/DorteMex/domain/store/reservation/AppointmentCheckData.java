/*
 * Gson model for an appointment check response holding a String "Code", a "Message" and an
 * AppointmentCheck read from "Data".
 */
package cn.DorteMex.domain.store.reservation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppointmentCheckData implements Serializable {
    /**
     * Kept as a String, so callers compare the code as text, not as a number.
     */
    @SerializedName("Code")
    private String code;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private AppointmentCheck appointmentCheck;

    public AppointmentCheck getAppointmentCheck() {
        return appointmentCheck;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setAppointmentCheck(AppointmentCheck appointmentCheck) {
        this.appointmentCheck = appointmentCheck;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AppointmentCheckData{" +
                "appointmentCheck=" + appointmentCheck +
                '}';
    }
}
