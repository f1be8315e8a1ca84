package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * Sign-in tag of the person centre: icon, text and the page it opens.
 */
public class UserSignInfo implements Serializable {

    private String tagIcon;
    private String tagValue;
    private String tagUrl;

    public String getTagIcon() {
        return tagIcon;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }
}
