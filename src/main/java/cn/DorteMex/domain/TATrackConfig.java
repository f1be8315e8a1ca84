package cn.DorteMex.domain;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * TA事件上报配置 TATrackEntity
 */
@Table(name = "cn_DorteMex_domain_TATrackConfig", onCreated = "")
public class TATrackConfig implements Serializable {
    /**
     * A primary key on an int column; xUtils assigns it when the row is saved.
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
     * threadPool has no comment; the shown code only stores and returns it.
     */
    @Column(name = "threadPool")
    private int threadPool;
    /** 是否开启事件上报？ */
    @Column(name = "openTrack")
    private boolean openTrack;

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
}
