/*
 * Serializable holder for the time of the last maintenance record, kept as a string with a plain
 * getter and setter.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

/**
 * 最后一次养车记录
 */

public class LastRecordData implements Serializable {
    // 最后一次保养时间
    private String lastRecordTime;

    public String getLastRecordTime() {
        return lastRecordTime;
    }

    public void setLastRecordTime(String lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }
}
