/*
 * Carries three prompt texts for store appointment screens: a priority-install hint, a notice for
 * an expired booking, and an alert for changed booking content. It is a serializable bean of
 * getter and setter pairs, and each field stays null until it is set.
 */
package cn.DorteMex.domain.store.appointment;

import java.io.Serializable;

/**
 * 预约门店DisplayText
 */

public class AppointmentReserveDisplayText implements Serializable {

    // 优先安装门店文案提示
    private String priorityInstallText;

    // 预约内容已过期提示内容
    private String bookedTimeOutText;

    // 当门店预约内容发生变化时提示文案
    private String updateAlertText;

    public String getBookedTimeOutText() {
        return bookedTimeOutText;
    }

    public String getPriorityInstallText() {
        return priorityInstallText;
    }

    public String getUpdateAlertText() {
        return updateAlertText;
    }

    /**
     * The setters store the value as given, including null or empty text; nothing here trims or
     * checks it.
     */
    public void setBookedTimeOutText(String bookedTimeOutText) {
        this.bookedTimeOutText = bookedTimeOutText;
    }

    public void setPriorityInstallText(String priorityInstallText) {
        this.priorityInstallText = priorityInstallText;
    }

    public void setUpdateAlertText(String updateAlertText) {
        this.updateAlertText = updateAlertText;
    }
}
