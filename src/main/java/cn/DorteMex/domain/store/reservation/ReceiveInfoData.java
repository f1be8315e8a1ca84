package cn.DorteMex.domain.store.reservation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of the reservation info request: Code and Message with the reservation under "Data",
 * the same shape as the sibling AppointmentCheckData.
 */
public class ReceiveInfoData implements Serializable {
    @SerializedName("Code")
    private String code;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private ReservationEntity reservationEntity;

    public ReservationEntity getReservationEntity() {
        return reservationEntity;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setReservationEntity(ReservationEntity reservationEntity) {
        this.reservationEntity = reservationEntity;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
