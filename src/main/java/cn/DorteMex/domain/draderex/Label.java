/*
 * Describes a tag or promotion label with its text and colors. Gson can fill it, accepting each
 * key in lowerCamel or capitalised form, or praseFromJson can, reading only the capitalised keys.
 * Equality and hashing look at LongTab alone, so labels with the same text collapse in sets and
 * maps whatever their colors. isSolidStyle derives a style choice from Color.
 */
package cn.DorteMex.domain.draderex;

import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 包含：标签、促销信息
 *
 */

public class Label implements ListItem{
    @SerializedName(value = "shortTab", alternate = "ShortTab")
    @Deprecated
    private String ShortTab;//短标签
    @SerializedName(value = "tab", alternate = "Tab")
    private String LongTab;//长标签/或者是文案
    @SerializedName(value = "color", alternate = "Color")
    private String Color;//颜色
    @SerializedName(value = "fontColor", alternate = "FontColor") // 字体颜色
    private String FontColor;
    @SerializedName(value = "borderColor", alternate = "BorderColor")
    private String BorderColor;
    /**
     * Has no SerializedName, so Gson reads it from the key tagDesc; praseFromJson never sets it.
     */
    private String tagDesc;//标签描述
    public Label(){

    }

    /**
     * @param longTab
     * @param color
     * @param fontColor
     */
    public Label(String longTab, String color, String fontColor) {
        // Leaves BorderColor and ShortTab null; use the four-argument form to set a border too.
        LongTab = longTab;
        Color = color;
        FontColor = fontColor;
    }
    /**
     * @param longTab
     * @param color
     * @param fontColor
     * @param borderColor
     */
    public Label(String longTab, String color, String fontColor, String borderColor) {
        LongTab = longTab;
        Color = color;
        FontColor = fontColor;
        BorderColor = borderColor;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Label label = (Label) o;
        // Only a non-null LongTab can match: Label("Sale","red","white") equals
        // Label("Sale","blue",null), but two distinct labels whose LongTab is null are unequal.
        if (LongTab != null && LongTab.equals(label.LongTab)) {
            return true;
        } else {
            return false;
        }
    }

    public String getBorderColor() {
        return BorderColor;
    }

    public String getColor() {
        return Color;
    }

    public String getFontColor() {
        return FontColor;
    }

    public String getLongTab() {
        return LongTab;
    }

    public String getShortTab() {
        return ShortTab;
    }

    /**
     * @return 标签描述
     */
    public String getTagDesc() {
        return tagDesc;
    }

    @Override
    public int hashCode() {
        // Hashes LongTab alone to stay consistent with equals; a null LongTab hashes to 31.
        return Objects.hash( LongTab);
    }

    public boolean isSolidStyle() {
        // True for a color such as FF0000, false when Color is null, empty, or exactly the string
        // 00000000.
        return !TextUtils.isEmpty(getColor()) && !TextUtils.equals(getColor(), "00000000");
    }

    @Override
    public Label newObject() {
        return new Label();
    }
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        // Reads only the capitalised keys, so lowerCamel keys such as tab or color are not picked
        // up on this path, and tagDesc is left as it was.
        setLongTab( jsonHelper.getString("Tab"));
        setShortTab( jsonHelper.getString("ShortTab"));
        setColor( jsonHelper.getString("Color"));
        setBorderColor( jsonHelper.getString("BorderColor"));
        setFontColor( jsonHelper.getString("FontColor"));
    }

    public void setBorderColor(String borderColor) {
        BorderColor = borderColor;
    }

    public void setColor(String color) {
        Color = color;
    }

    public void setFontColor(String fontColor) {
        FontColor = fontColor;
    }

    public void setLongTab(String longTab) {
        LongTab = longTab;
    }

    public void setShortTab(String shortTab) {
        ShortTab = shortTab;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }
}
