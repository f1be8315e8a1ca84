package cn.DorteMex.domain.store.reservation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The reservation already made ("ReceiveInfo" of ReservationEntity): its time and the user who
 * made it. The keys are not given by the tree; they follow the capitalised keys of the neighbouring
 * beans.
 */
public class ReservationInfo implements Serializable {
    @SerializedName("ReserveTime")
    private String reserveTime;
    @SerializedName("ReserveUser")
    private String reserveUser;

    public String getReserveTime() {
        return reserveTime;
    }

    public String getReserveUser() {
        return reserveUser;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setReserveUser(String reserveUser) {
        this.reserveUser = reserveUser;
    }

    @Override
    public String toString() {
        return "ReservationInfo{reserveTime='" + reserveTime + "', reserveUser='" + reserveUser + "'}";
    }
}
