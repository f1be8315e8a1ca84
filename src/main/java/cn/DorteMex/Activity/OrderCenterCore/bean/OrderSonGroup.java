/*
 * Serializable bean for a sub-order group: count, end time, server time and group status with its
 * name come from lower-camel JSON keys into public fields that also have getters and setters.
 * start, end and contentTime carry no annotation; start and end are longs that read 0 until set,
 * and contentTime is formatted by StringUtils.formatTime on each read.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import cn.DorteMex.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderSonGroup implements Serializable {

    /**
     * Public and annotated, so these five fields can be read or changed directly as well as
     * through the accessors.
     */
    @SerializedName("count")
    public int count;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("serverTime")
    public String serverTime;
    @SerializedName("groupStatusName")
    public String groupStatusName;
    @SerializedName("groupStatus")
    public String groupStatus;

    /**
     * Unannotated, so Gson fills them only from keys named start and end; otherwise they stay 0
     * until setStart and setEnd are called.
     */
    private long start;
    private long end;

    private String contentTime;

    /**
     * The stored value is passed through StringUtils.formatTime on each read, so the getter does
     * not return the raw text given to setContentTime.
     */
    public String getContentTime() {
        return StringUtils.formatTime(contentTime);
    }

    public int getCount() {
        return count;
    }

    public long getEnd() {
        return end;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public String getGroupStatusName() {
        return groupStatusName;
    }

    public String getServerTime() {
        return serverTime;
    }

    public long getStart() {
        return start;
    }

    public void setContentTime(String contentTime) {
        this.contentTime = contentTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setGroupStatusName(String groupStatusName) {
        this.groupStatusName = groupStatusName;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setStart(long start) {
        this.start = start;
    }

    @Override
    public String toString() {
        // contentTime appears here raw, unlike getContentTime, which formats it.
        return "OrderSonGroup{" +
                "count=" + count +
                ", endTime='" + endTime + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", groupStatusName='" + groupStatusName + '\'' +
                ", groupStatus='" + groupStatus + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", contentTime='" + contentTime + '\'' +
                '}';
    }
}
