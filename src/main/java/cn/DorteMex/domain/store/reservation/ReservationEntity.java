/*
 * Serializable Gson model of reservation data for one shop: the shop itself, a tip text, the
 * receive info and a list of ReservationTime entries, each read from the JSON key named in its
 * annotation. Getters and setters pass the stored values and references through unchanged.
 */
package cn.DorteMex.domain.store.reservation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReservationEntity implements Serializable {
    @SerializedName("Shop")
    private ReservationShop reservationShop;
    @SerializedName("Tip")
    private String tips;
    @SerializedName("ReceiveInfo")
    private ReservationInfo reservationInfo;
    /**
     * Filled from the plural key "ShopReceiveInfos"; null, not empty, when the key is absent.
     */
    @SerializedName("ShopReceiveInfos")
    private List<ReservationTime> reservationTimeList;

    public ReservationInfo getReservationInfo() {
        return reservationInfo;
    }

    public ReservationShop getReservationShop() {
        return reservationShop;
    }

    public List<ReservationTime> getReservationTimeList() {
        return reservationTimeList;
    }

    public String getTips() {
        return tips;
    }

    public void setReservationInfo(ReservationInfo reservationInfo) {
        this.reservationInfo = reservationInfo;
    }

    public void setReservationShop(ReservationShop reservationShop) {
        this.reservationShop = reservationShop;
    }

    public void setReservationTimeList(List<ReservationTime> reservationTimeList) {
        this.reservationTimeList = reservationTimeList;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "ReservationEntity{" +
                "reservationShop=" + reservationShop +
                ", tips='" + tips + '\'' +
                ", reservationInfo=" + reservationInfo +
                ", reservationTimeList=" + reservationTimeList +
                '}';
    }
}
