/*
 * Plain data holder for one task entry, with its ids, texts, icon, three link fields, a sort value
 * and integer type and status codes. It has no serialized-name annotations, so name-based JSON
 * binding must use the field names exactly as written. It implements Serializable so that whole
 * instances can be passed or stored through Java serialization.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

public class PersonCenterTaskBean implements Serializable {
    private String appUrl;
    private String btnText;
    private String linkUrl;
    private String miniProgramUrl;
    private int receiveType;
    /**
     * No ordering is applied here; a list of these keeps whatever order it was built in until a
     * caller sorts it.
     */
    private int sort;
    private String taskIcon;
    private int taskId;
    private String taskName;
    private int taskStatus;

    public String getAppUrl() {
        return appUrl;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMiniProgramUrl() {
        return miniProgramUrl;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public int getSort() {
        return sort;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMiniProgramUrl(String miniProgramUrl) {
        this.miniProgramUrl = miniProgramUrl;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }
}
