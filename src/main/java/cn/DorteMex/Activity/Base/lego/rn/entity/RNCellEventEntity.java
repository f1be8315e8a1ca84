/*
 * Holds one event raised by an RN cell. The page and module instance ids and the cell type
 * identify the source, while eventKey and eventData carry the event itself as strings. Objects are
 * filled either through the five-argument constructor or through the no-argument constructor and
 * setters, and toString renders them as JSON.
 */
package cn.DorteMex.Activity.Base.lego.rn.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class RNCellEventEntity implements Serializable{

    private String cellType;
    private String eventData;
    private String eventKey;
    private String moduleInstanceId;
    private String pageInstanceId;

    public RNCellEventEntity() {
    }

    /**
     * Arguments come in a different order from the field declarations, so positional callers must
     * follow this order: page id, module id, cell type, key, data.
     */
    public RNCellEventEntity(String pageInstanceId, String moduleInstanceId, String cellType, String eventKey, String eventData) {
        this.pageInstanceId = pageInstanceId;
        this.moduleInstanceId = moduleInstanceId;
        this.cellType = cellType;
        this.eventKey = eventKey;
        this.eventData = eventData;
    }

    public String getCellType() {
        return cellType;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public String getEventData() {
        return eventData;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public String getModuleInstanceId() {
        return moduleInstanceId;
    }

    public void setModuleInstanceId(String moduleInstanceId) {
        this.moduleInstanceId = moduleInstanceId;
    }

    public String getPageInstanceId() {
        return pageInstanceId;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

    /**
     * Gson's default settings omit null fields from this JSON.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
