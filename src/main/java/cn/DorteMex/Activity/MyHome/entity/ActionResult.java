/*
 * Holds one activity entry's titles, colours, link, sort key and id, all as plain strings with a
 * getter and setter each. Because the class is Serializable, an instance can be written whole
 * through Java serialization, which works only while every field stays a serializable type such as
 * String.
 */
package cn.DorteMex.Activity.MyHome.entity;

import java.io.Serializable;

public class ActionResult implements Serializable {

    private String MainTitle;
    private String MainTitleColor;
    private String SubTitle;
    private String SubTitleColor;
    private String Url;
    /**
     * Sort is text, not a number, so ordering entries by it compares characters and puts "10"
     * before "9" unless the value is parsed first.
     */
    private String Sort;
    /**
     * Pkid is a String here, while DrawActivitie keeps its Pkid as an int, so matching the two
     * needs a conversion.
     */
    private String Pkid;
    /**
     * The highlight colours are stored apart from MainTitleColor and SubTitleColor, and nothing
     * here checks their format.
     */
    private String MainHighlightColor;
    private String SubHighlightColor;

    public String getMainTitle() {
        return MainTitle;
    }

    public void setMainTitle(String value) {
        this.MainTitle = value;
    }

    public String getMainTitleColor() {
        return MainTitleColor;
    }

    public void setMainTitleColor(String value) {
        this.MainTitleColor = value;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String value) {
        this.SubTitle = value;
    }

    public String getSubTitleColor() {
        return SubTitleColor;
    }

    public void setSubTitleColor(String value) {
        this.SubTitleColor = value;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String value) {
        this.Url = value;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String value) {
        this.Sort = value;
    }

    public String getPkid() {
        return Pkid;
    }

    public void setPkid(String value) {
        this.Pkid = value;
    }

    public String getMainHighlightColor() {
        return MainHighlightColor;
    }

    public void setMainHighlightColor(String value) {
        this.MainHighlightColor = value;
    }

    public String getSubHighlightColor() {
        return SubHighlightColor;
    }

    public void setSubHighlightColor(String value) {
        this.SubHighlightColor = value;
    }

}
