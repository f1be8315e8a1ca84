/*
 * Describes one home-page menu entry that a list-parsing utility builds through the ListItem
 * contract. The utility can call newObject on any instance to get a fresh one, then call
 * praseFromJson with a JsonListUtils that reads each key into a field through its setter. The
 * values stay as raw strings or an int: dates are not parsed and colors are not checked. Only the
 * two font-color getters change what they return, by trimming it.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class HomePageMenu implements ListItem {

    /**
     * MenuType is never set by praseFromJson, so it stays null unless a caller invokes
     * setMenuType.
     */
    private String MenuName;
    private String MenuType;
    private String ShowImageUrl;
    private String ShowTuhuImageUrl;
    private int ShowImageRes;
    private String ShowAEUrl;
    private String ShowAERes;
    private String ClickImageUrl;
    private String StartDateTime;
    private String EndDateTime;
    private String ShowFontColor;
    private String ClickFontColor;

    /**
     * Trims surrounding whitespace so that a value such as " #FF0000 " comes back as "#FF0000",
     * and passes a null through unchanged instead of throwing.
     */
    public String getClickFontColor() {
        return ClickFontColor != null ? ClickFontColor.trim() : null;
    }


    public String getClickImageUrl() {
        return ClickImageUrl;
    }


    public String getEndDateTime() {
        return EndDateTime;
    }


    public String getMenuName() {
        return MenuName;
    }


    public String getMenuType() {
        return MenuType;
    }


    public String getShowAERes() {
        return ShowAERes;
    }


    public String getShowAEUrl() {
        return ShowAEUrl;
    }


    /**
     * Trims the value in the same way as getClickFontColor; an unset color stays null.
     */
    public String getShowFontColor() {
        return ShowFontColor != null ? ShowFontColor.trim() : null;
    }


    /**
     * Read with getInt, unlike the other values, so its fallback for a missing key depends on
     * JsonListUtils.
     */
    public int getShowImageRes() {
        return ShowImageRes;
    }


    public String getShowImageUrl() {
        return ShowImageUrl;
    }

    public String getShowTuhuImageUrl() {
        return ShowTuhuImageUrl;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }


    @Override
    public void praseFromJson(JsonListUtils jlu) {
        this.setMenuName(jlu.getString("MenuName"));
        this.setShowImageUrl(jlu.getString("ShowImageUrl"));
        this.setShowTuhuImageUrl(jlu.getString("ShowTuhuImageUrl"));
        this.setShowImageRes(jlu.getInt("ShowImageRes"));
        this.setShowAEUrl(jlu.getString("ShowAEUrl"));
        this.setShowAERes(jlu.getString("ShowAERes"));
        this.setClickImageUrl(jlu.getString("ClickImageUrl"));
        this.setStartDateTime(jlu.getString("StartDateTime"));
        this.setEndDateTime(jlu.getString("EndDateTime"));
        this.setShowFontColor(jlu.getString("ShowFontColor"));
        this.setClickFontColor(jlu.getString("ClickFontColor"));
    }


    public void setClickFontColor(String clickFontColor) {
        ClickFontColor = clickFontColor;
    }


    public void setClickImageUrl(String clickImageUrl) {
        this.ClickImageUrl = clickImageUrl;
    }


    public void setEndDateTime(String endDateTime) {
        this.EndDateTime = endDateTime;
    }


    public void setMenuName(String menuName) {
        this.MenuName = menuName;
    }


    public void setMenuType(String menuType) {
        this.MenuType = menuType;
    }


    public void setShowAERes(String showAERes) {
        this.ShowAERes = showAERes;
    }


    public void setShowAEUrl(String showAEUrl) {
        this.ShowAEUrl = showAEUrl;
    }


    public void setShowFontColor(String showFontColor) {
        this.ShowFontColor = showFontColor;
    }


    public void setShowImageRes(int showImageRes) {
        this.ShowImageRes = showImageRes;
    }


    public void setShowImageUrl(String showImageUrl) {
        this.ShowImageUrl = showImageUrl;
    }

    public void setShowTuhuImageUrl(String showTuhuImageUrl) {
        ShowTuhuImageUrl = showTuhuImageUrl;
    }

    public void setStartDateTime(String startDateTime) {
        this.StartDateTime = startDateTime;
    }


    @Override
    public HomePageMenu newObject() {
        return new HomePageMenu();
    }
}
