package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

/**
 * The group-buy state of an order. serverTime and endTime come from the server; start (server clock offset) and end (end time in ms) are set by the countdown view.
 */
public class GroupOrderInfoData implements Serializable {
    // ing / success
    private String groupStatus;
    private String groupStatusName;
    private String serverTime;
    private String endTime;
    private String router;
    private int count;
    private long start;
    private long end;

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getGroupStatusName() {
        return groupStatusName;
    }

    public void setGroupStatusName(String groupStatusName) {
        this.groupStatusName = groupStatusName;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
