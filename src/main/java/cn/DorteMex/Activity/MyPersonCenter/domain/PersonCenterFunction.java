/*
 * Holds one entry of the personal center function list as parsed from JSON: id, icon, display
 * name, title, highlight value and target link. newObject hands out an empty instance and
 * praseFromJson fills it field by field.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class PersonCenterFunction implements ListItem {
    private int Id;
    private String Icon;
    private String DisplayName;
    private String Title;
    /**
     * Kept as a raw int; this class gives its values no meaning.
     */
    private int HightLight;
    private String linkUrl;// 跳转Url

    public PersonCenterFunction() {
    }

    /**
     * Builds an entry with only a display name; the other strings stay null, and Id and HightLight
     * stay 0.
     */
    public PersonCenterFunction(String displayName) {
        this.DisplayName = displayName;
    }

    @Override
    public PersonCenterFunction newObject() {
        return new PersonCenterFunction();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setId(parser.getInt("Id"));
        setIcon(parser.getString("Icon"));
        setDisplayName(parser.getString("DisplayName"));
        setTitle(parser.getString("Title"));
        // The JSON key is "HighLight" while the field and its accessors are spelled HightLight,
        // and the link is read from "AppLink" into linkUrl.
        setHightLight(parser.getInt("HighLight"));
        // 设置跳转url
        setLinkUrl(parser.getString("AppLink"));
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getHightLight() {
        return HightLight;
    }

    public void setHightLight(int hightLight) {
        HightLight = hightLight;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


    @Override
    public String toString() {
        return "PersonCenterFunction{" +
                "Id=" + Id +
                ", Icon='" + Icon + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", Title='" + Title + '\'' +
                ", HightLight=" + HightLight +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
