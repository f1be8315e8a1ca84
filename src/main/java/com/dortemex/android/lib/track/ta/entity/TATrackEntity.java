/*
 * Serializable record of one tracked event: ids, event name and type, untyped library and event
 * properties, and collection and report times. Accessors copy values in and out unchanged.
 * uploadFlag is transient, so Java serialization skips it and a deserialized record has it at 0.
 */
package com.dortemex.android.lib.track.ta.entity;

import java.io.Serializable;

public class TATrackEntity implements Serializable {

    private String _track_id;
    private String distinct_id;
    private String event;
    private int id;
    private Object lib;//库的一些属性
    private Object properties; //事件属性
    private long report_time;//上报时间
    private long time;//采集时间
    private String type;//消息类型
    private transient int uploadFlag;

    public String getDistinct_id() {
        return distinct_id;
    }

    public String getEvent() {
        return event;
    }

    /**
     * lib and properties are plain Object, so any structure fits, and a reader must know the
     * concrete type to use them.
     */
    public Object getLib() {
        return lib;
    }

    public Object getProperties() {
        return properties;
    }

    public long getReport_time() {
        return report_time;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public int getUploadFlag() {
        return uploadFlag;
    }

    public String get_track_id() {
        return _track_id;
    }

    public void setDistinct_id(String distinct_id) {
        this.distinct_id = distinct_id;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setLib(Object lib) {
        this.lib = lib;
    }

    public void setProperties(Object properties) {
        this.properties = properties;
    }

    public void setReport_time(long report_time) {
        this.report_time = report_time;
    }

    /**
     * time and report_time are separate values, and nothing here fills either, so both stay 0
     * until set.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public void set_track_id(String _track_id) {
        this._track_id = _track_id;
    }
}
