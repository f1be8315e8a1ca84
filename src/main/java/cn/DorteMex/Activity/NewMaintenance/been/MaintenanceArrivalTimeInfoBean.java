/*
 * Holds one arrival-time entry as five independent String fields: the arrival time, a title,
 * content text, and a label type with its display name. Values are stored and returned unchanged
 * through plain accessors, nothing is validated or parsed, and each field stays null until its
 * setter is called.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * 时效信息
 */
public class MaintenanceArrivalTimeInfoBean implements Serializable {

    private String arrivalTime;
    private String content;
    private String labelType;
    private String labelTypeName;
    private String title;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getContent() {
        return content;
    }

    public String getLabelType() {
        return labelType;
    }

    public String getLabelTypeName() {
        return labelTypeName;
    }

    public String getTitle() {
        return title;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public void setLabelTypeName(String labelTypeName) {
        this.labelTypeName = labelTypeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
