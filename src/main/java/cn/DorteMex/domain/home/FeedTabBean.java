/*
 * Holds one feed tab's two label texts, a tag type and three colour values. Gson binds them from
 * JSON through the @SerializedName keys, and the accessors only read and write the fields.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedTabBean implements Serializable {
    /**
     * Colours are kept as the raw strings from the JSON; nothing here parses or checks their
     * format.
     */
    @SerializedName("BorderColor")
    private String borderColor;
    @SerializedName("Color")
    private String color;
    @SerializedName("FontColor")
    private String fontColor;
    @SerializedName("ShortTab")
    private String shortTab;
    @SerializedName("Tab")
    private String tab;
    /**
     * When the TagType key is absent, this field stays at 0.
     */
    @SerializedName("TagType")
    private int tagType;

    public String getBorderColor() {
        return borderColor;
    }

    public String getColor() {
        return color;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getShortTab() {
        return shortTab;
    }

    public String getTab() {
        return tab;
    }

    public int getTagType() {
        return tagType;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setShortTab(String shortTab) {
        this.shortTab = shortTab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
