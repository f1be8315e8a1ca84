/*
 * Plain holder for tracking and upload settings with getters and setters, no validation and only
 * Java defaults, so a new instance has tracking off, null strings and lists, and zero counts.
 */
package com.dortemex.android.lib.track.ta.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 数数的配置
 */
public class TATrackConfig implements Serializable {

    /**
     * 配置是否打开分析上传 true代表开启
     */
    private boolean openTrack;
    /**
     * 白名单，如果为空，则都满足，如果有值则用 , 分割
     */
    private String whiteEvents;

    /**
     * 白名单列表
     */
    private List<String> events;
    /**
     * 线程池数量
     */
    private int threadPool;
    /**
     * 间隔时间
     */
    private long duration;
    /**
     * 上报的日志数
     */
    private int size;

    public long getDuration() {
        return duration;
    }

    /**
     * This list is independent of the comma-separated whiteEvents string: setting one does not
     * update the other, and the stored reference is returned as is.
     */
    public List<String> getEvents() {
        return events;
    }

    public int getSize() {
        return size;
    }

    public int getThreadPool() {
        return threadPool;
    }

    public String getWhiteEvents() {
        return whiteEvents;
    }

    public boolean isOpenTrack() {
        return openTrack;
    }

    /**
     * Nothing keeps duration, size or threadPool positive, so zero or negative values pass through
     * unchanged.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

    public void setOpenTrack(boolean openTrack) {
        this.openTrack = openTrack;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setThreadPool(int threadPool) {
        this.threadPool = threadPool;
    }

    public void setWhiteEvents(String whiteEvents) {
        this.whiteEvents = whiteEvents;
    }
}
