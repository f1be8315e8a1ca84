/*
 * Holds the state of a group-buy order as a plain serializable bean: how many have joined, the end
 * time, a status code with its display name, and the server's current time. Each field has only a
 * getter and setter, with no logic between them.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.Listener;

import java.io.Serializable;

/**
 * Both times are kept as unparsed strings, and this class never compares endTime with serverTime.
 * count reads 0 until it is set.
 */
public class GroupOrderInfoBean implements Serializable {
    //参团人数
    private int count;
    //结束时间
    private String endTime;
    //团状态
    private String groupStatus;
    //团状态名称
    private String groupStatusName;
    //服务器当前时间
    private String serverTime;

    /**
     * Returns the stored count, which is 0 when the data never supplied one.
     */
    public int getCount() {
        return count;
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

    public void setCount(int count) {
        this.count = count;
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
}
