package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * Holds the group-buy state attached to an order row: status texts, a count, server and end times
 * as strings, and a route. praseFromJson fills seven fields from JSON. id, CountTime, lean, start
 * and end are never read from JSON and change only through their setters, so a parsed instance
 * keeps their defaults until other code sets them. The initial values (empty strings and a count
 * of 0) last only until parsing overwrites them.
 */
public class SimpleOrderListCollage implements ListItem {
    private String GroupStatus = "";
    private String ShowGroupStatus = "";
    private String id;
    private int Count = 0;
    /**
     * ServerTime and EndTime stay as text. Producing the numeric CountTime from them is left to
     * whatever code calls setCountTime.
     */
    private String ServerTime = "";
    private String EndTime = "";
    private String Route = "";
    //计算好的时间戳
    private long CountTime;
    private String time;
    private boolean lean;
    private long start;
    private long end;

    public int getCount() {
        return Count;
    }

    public long getCountTime() {
        return CountTime;
    }

    public long getEnd() {
        return end;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getGroupStatus() {
        return GroupStatus;
    }

    public String getId() {
        return id;
    }

    public String getRoute() {
        return Route;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public String getShowGroupStatus() {
        return ShowGroupStatus;
    }

    public long getStart() {
        return start;
    }

    public String getTime() {
        return time;
    }

    public boolean isLean() {
        return lean;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setGroupStatus(jsonHelper.getString("GroupStatus"));
        setShowGroupStatus(jsonHelper.getString("ShowGroupStatus"));
        setServerTime(jsonHelper.getString("ServerTime"));
        setEndTime(jsonHelper.getString("EndTime"));
        setRoute(jsonHelper.getString("Route"));
        setCount(jsonHelper.getInt("Count"));
        setTime(jsonHelper.getString("ShowGroupStatus"));
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setCountTime(long countTime) {
        CountTime = countTime;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setGroupStatus(String groupStatus) {
        GroupStatus = groupStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLean(boolean lean) {
        this.lean = lean;
    }

    public void setRoute(String route) {
        Route = route;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    public void setShowGroupStatus(String showGroupStatus) {
        ShowGroupStatus = showGroupStatus;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Includes the five fields that are not parsed, so a log line shows whether other code has
        // already set CountTime, start and end.
        return "SimpleOrderListCollage{" +
                "id='" + id + '\'' +
                ", GroupStatus='" + GroupStatus + '\'' +
                ", ShowGroupStatus='" + ShowGroupStatus + '\'' +
                ", count=" + Count +
                ", ServerTime='" + ServerTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Route='" + Route + '\'' +
                ", CountTime=" + CountTime +
                ", time='" + time + '\'' +
                ", lean=" + lean +
                ", start=" + start +
                ", end=" + end +
                '}';
    }

    @Override
    public SimpleOrderListCollage newObject() {
        // Returns a blank instance. SimpleOrderList passes one like it to JsonHelper.getItem for
        // PinTuanOrder.
        return new SimpleOrderListCollage();
    }
}
