/*
 * Serves as both an xUtils table row and a Gson object for one draw activity: @Column maps each
 * field to a table column and @SerializedName maps it to a capitalized JSON key. DrawActivityUtil
 * reads these rows, checks startTime and endTime against the current time, and removes expired
 * rows along with their local file.
 */
package cn.DorteMex.Activity.home.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "HomePageDrawActivity", onCreated = "")
public class HomePageDrawActivity implements Serializable {

    /**
     * The id is the primary key with autoGen false, so its value must come from the data itself.
     * DrawActivityUtil.replace deletes any row with the same id before saving, and loadActivity
     * treats a row with id 0 as no data.
     */
    @Column(name = "id", isId = true, autoGen = false, property = "NOT NULL")
    @SerializedName("Id")
    private int id;

    @Column(name = "bgImageUrl")
    @SerializedName("BgImageUrl")
    private String bgImageUrl;
	
    /**
     * Unlike the other fields, filePath has no capitalized JSON key, but its column still stores
     * it. loadActivity deletes the file at this path when the activity has expired.
     */
    @Column(name = "filePath")
    private String filePath;//本地路径

    @SerializedName("LinkType")
    @Column(name = "linkType")
    private int linkType;//链接类型

    @SerializedName("LinkUrl")
    @Column(name = "linkUrl")
    private String linkUrl;//跳转链接

    /**
     * Start and end times are stored as strings. loadActivity compares them through
     * StringUtil.compareDateTimeWithNow and never keeps a row whose start or end time is empty.
     */
    @SerializedName("StartTime")
    @Column(name = "startTime")
    private String startTime;

    @SerializedName("EndTime")
    @Column(name = "endTime")
    private String endTime;

    @SerializedName("ActivityName")
    @Column(name = "activityName")
    private String activityName;

    public String getActivityName() {
        return activityName;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getId() {
        return id;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
