/*
 * Describes one label as it is shown: its text, background, border and text colors, an icon URL, a
 * code, a description, extra info and placement fields. All values are stored and returned as
 * given. Colors and the URL are plain strings with no format check, so rendering code must cope
 * with null or malformed values. ShopLabel holds a list of these.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class ShopLabelDetail implements Serializable {
    private static final long serialVersionUID = 7446452692029130949L;
    private String backGroundColor;
    private String borderColor;
    private String iconUrl;
    private String labelCode;
    private String labelDescription;
    private String labelExtendInfo;
    /**
     * This is a String here, while ShopBaseInfo keeps serviceType as an int, so comparing the two
     * needs a conversion.
     */
    private String serviceType;
    private int showPosition;
    /**
     * showType and showPosition read 0 until set, which looks the same as an explicit 0.
     */
    private int showType;
    /**
     * sort is text, so ordering by it directly is lexical: "10" comes before "9". Numeric ordering
     * needs the values parsed first.
     */
    private String sort;
    private String text;
    private String textColor;

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLabelCode() {
        return labelCode;
    }

    public String getLabelDescription() {
        return labelDescription;
    }

    public String getLabelExtendInfo() {
        return labelExtendInfo;
    }

    public String getServiceType() {
        return serviceType;
    }

    public int getShowPosition() {
        return showPosition;
    }

    public int getShowType() {
        return showType;
    }

    public String getSort() {
        return sort;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }

    public void setLabelDescription(String labelDescription) {
        this.labelDescription = labelDescription;
    }

    public void setLabelExtendInfo(String labelExtendInfo) {
        this.labelExtendInfo = labelExtendInfo;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
