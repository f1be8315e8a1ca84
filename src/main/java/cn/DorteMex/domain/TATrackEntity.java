/*
 * Represents one tracked event as a row in an xUtils-managed table, with id as the primary key and
 * plain accessors for each column. The uploadFlag field has no @Column and is transient, so it is
 * kept neither in the table nor by Java serialization and exists only on the live object.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "cn_DorteMex_domain_TATrackEntity", onCreated = "")
public class TATrackEntity implements Serializable {
    /** id*/
    @Column(name = "id", property = "NOT NULL", isId = true)
    private int id;
    @Column(name = "type")
    private String type;
    @Column(name = "time")
    private long time;
    /**
     * Declared as Object, so any value can be set here; the class imposes no structure on lib or
     * properties.
     */
    @Column(name = "lib")
    private Object lib;
    @Column(name = "event")
    private String event;
    /**
     * The field, column and accessor names keep the leading underscore, as in get_track_id.
     */
    @Column(name = "_track_id")
    private String _track_id;
    @Column(name = "properties")
    private Object properties;
    @Column(name = "distinct_id")
    private String distinct_id;
    /**
     * Stored separately from time, so an event keeps both values as two distinct columns.
     */
    @Column(name = "report_time")
    private long report_time;
    /** 记录上传标签 */
    private transient int uploadFlag;

    public String getDistinct_id() {
        return distinct_id;
    }

    public void setDistinct_id(String distinct_id) {
        this.distinct_id = distinct_id;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public Object getLib() {
        return lib;
    }

    public void setLib(Object lib) {
        this.lib = lib;
    }

    public Object getProperties() {
        return properties;
    }

    public void setProperties(Object properties) {
        this.properties = properties;
    }

    public long getReport_time() {
        return report_time;
    }

    public void setReport_time(long report_time) {
        this.report_time = report_time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String get_track_id() {
        return _track_id;
    }

    public void set_track_id(String _track_id) {
        this._track_id = _track_id;
    }

    /**
     * After a serialize and deserialize round trip, or a reload from the table, this returns 0,
     * because the field is neither serialized nor mapped to a column.
     */
    public int getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }
}
