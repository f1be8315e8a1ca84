/*
 * Describes one entry of a message box: the business line's name, tag and URL, its skill-group
 * number and the last message in it. Each field's @SerializedName equals the field name, so Gson
 * keeps the same JSON keys even if a field is renamed. @DatabaseTable marks the class for ORMLite
 * table mapping.
 */
package com.android.tuhukefu.bean;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class KeFuMassageBoxBean extends BaseBean {

    @SerializedName("businessLineName")
    private String businessLineName;

    @SerializedName("businessLineTag")
    private String businessLineTag;

    @SerializedName("businessLineUrl")
    private String businessLineUrl;

    /**
     * Parsed as a nested HistoryMessage object under the "lastMessage" key, and null when that key
     * is absent from the JSON.
     */
    @SerializedName("lastMessage")
    private HistoryMessage lastMessage;

    @SerializedName("skillGroupNo")
    private String skillGroupNo;

    public String getBusinessLineName() {
        return businessLineName;
    }

    public void setBusinessLineName(String businessLineName) {
        this.businessLineName = businessLineName;
    }

    public String getBusinessLineTag() {
        return businessLineTag;
    }

    public void setBusinessLineTag(String businessLineTag) {
        this.businessLineTag = businessLineTag;
    }

    public String getBusinessLineUrl() {
        return businessLineUrl;
    }

    public void setBusinessLineUrl(String businessLineUrl) {
        this.businessLineUrl = businessLineUrl;
    }

    public HistoryMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(HistoryMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getSkillGroupNo() {
        return skillGroupNo;
    }

    public void setSkillGroupNo(String skillGroupNo) {
        this.skillGroupNo = skillGroupNo;
    }
}
