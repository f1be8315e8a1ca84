/*
 * Serializable model for one leaf item under a Categories entry: a button image, a title with its
 * colour, a jump link, an id and tracking strings. The getters and setters only copy fields, so
 * values from the JSON reach callers unchanged.
 */
package cn.DorteMex.Activity.classification.entity;

import java.io.Serializable;

public class SubCategories implements Serializable {
    private String buttonImage;
    private String jumpUrl;
    private String statistics;
    private String title;

    /**
     * Kept as the raw string from the JSON; nothing here parses or checks it as a colour.
     */
    private String titleColor;

    /**
     * Held as a string, so a numeric id is never parsed here.
     */
    private String titleID;
    private String trackRightItemInfo;

    public String getButtonImage() {
        return buttonImage;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getStatistics() {
        return statistics;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTitleID() {
        return titleID;
    }

    public String getTrackRightItemInfo() {
        return trackRightItemInfo;
    }

    public void setButtonImage(String buttonImage) {
        this.buttonImage = buttonImage;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleID(String titleID) {
        this.titleID = titleID;
    }

    public void setTrackRightItemInfo(String trackRightItemInfo) {
        this.trackRightItemInfo = trackRightItemInfo;
    }
}
