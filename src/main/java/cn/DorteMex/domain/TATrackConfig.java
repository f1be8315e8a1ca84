/*
 * Holds the event-reporting configuration in two forms: columns stored in a local table through
 * the xUtils database annotations, and list-shaped values as delivered by the server. Only the
 * fields carrying @Column map to table columns, so events and trackIds are not stored in the
 * table. The nested TrackIds and Whitelist types mirror the server shape trackIds.whitelist.add.
 * The code here does no conversion between the list forms and the comma-separated string columns.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * TA事件上报配置 TATrackEntity
 */
@Table(name = "cn_DorteMex_domain_TATrackConfig", onCreated = "")
public class TATrackConfig implements Serializable {
    /**
     * Primary key of the table row. The class has no getter or setter for it, so only the database
     * layer reads or writes it.
     */
    @Column(name = "id", property = "NOT NULL", isId = true)
    private int id;
    /** 配置发生改变或失效的时间 */
    @Column(name = "duration")
    private long duration;
    /** 事件达到size开始上报数据 */
    @Column(name = "size")
    private int size;
    /**
     * Stored as an int column; nothing in this class checks or limits the value.
     */
    @Column(name = "threadPool")
    private int threadPool;
    /** 是否开启事件上报？ */
    @Column(name = "openTrack")
    private boolean openTrack;
    /** 需要上报的事件名，逗号分隔，由 events 写入后存表 */
    @Column(name = "whiteEvents")
    private String whiteEvents;
    /** 需要上报的 trackId，逗号分隔，由 trackIds 的白名单写入后存表 */
    @Column(name = "whiteTrackIds")
    private String whiteTrackIds;
    /** 服务端下发的需要上报的事件名 */
    private List<String> events;
    /** 服务端下发的 trackId 名单 */
    private TrackIds trackIds;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getThreadPool() {
        return threadPool;
    }

    public void setThreadPool(int threadPool) {
        this.threadPool = threadPool;
    }

    public boolean isOpenTrack() {
        return openTrack;
    }

    public void setOpenTrack(boolean openTrack) {
        this.openTrack = openTrack;
    }

    public String getWhiteEvents() {
        return whiteEvents;
    }

    public void setWhiteEvents(String whiteEvents) {
        this.whiteEvents = whiteEvents;
    }

    public String getWhiteTrackIds() {
        return whiteTrackIds;
    }

    public void setWhiteTrackIds(String whiteTrackIds) {
        this.whiteTrackIds = whiteTrackIds;
    }

    public List<String> getEvents() {
        return events;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

    /**
     * Walking to the added ids means calling getTrackIds().getWhitelist().getAdd(), and any step
     * may be null if the server omitted that level.
     */
    public TrackIds getTrackIds() {
        return trackIds;
    }

    public void setTrackIds(TrackIds trackIds) {
        this.trackIds = trackIds;
    }

    /**
     * trackId 名单
     */
    public static class TrackIds implements Serializable {
        /**
         * Middle level of the nesting, kept so the object shape matches the server data.
         */
        private Whitelist whitelist;

        public Whitelist getWhitelist() {
            return whitelist;
        }

        public void setWhitelist(Whitelist whitelist) {
            this.whitelist = whitelist;
        }
    }

    /**
     * 白名单中新增的 trackId
     */
    public static class Whitelist implements Serializable {
        /**
         * Track ids to add to the whitelist; null when the server sends none.
         */
        private List<String> add;

        public List<String> getAdd() {
            return add;
        }

        public void setAdd(List<String> add) {
            this.add = add;
        }
    }
}
