/*
 * Records one shop booking: the order and reservation ids, the user's phone and name, the booking
 * time as text, the arrival time as a Date, and an expired flag. The bean only stores values.
 * Nothing derives expired from the times, so the flag holds whatever was last set.
 */
package cn.DorteMex.domain.store.appointment;

import java.io.Serializable;
import java.util.Date;

/**
 * 门店预约信息
 */

public class AppointmentShopReserveInfo implements Serializable{

    // 订单ID
    private long orderId;

    // 预约ID
    private long reserveId;

    // 用户电话
    private String userTel;

    // 用户名称
    private String userName;

    // 预约时间
    private String reserveTime;

    // 到店时间
    private Date takeTime;

    // 是否过期
    private boolean expired;

    /**
     * The ids are primitive longs and read 0 until set.
     */
    public long getOrderId() {
        return orderId;
    }

    public long getReserveId() {
        return reserveId;
    }

    /**
     * The booking time stays a String while the arrival time is a Date, and no parsing links the
     * two.
     */
    public String getReserveTime() {
        return reserveTime;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this
     * booking's arrival time.
     */
    public Date getTakeTime() {
        return takeTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setReserveId(long reserveId) {
        this.reserveId = reserveId;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, so later changes to that Date show
     * here.
     */
    public void setTakeTime(Date takeTime) {
        this.takeTime = takeTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }
}
