/*
 * One configurable banner row parsed from JSON through the ListItem contract. The id, priority,
 * enabled flag and animation style are ints. The image URLs, link, tracking id, titles and their
 * colors are kept as raw strings. praseFromJson sends each key straight to its setter with no
 * defaults or checks, so an absent key leaves whatever getInt or getString returns for it.
 * newObject supplies the empty instance to fill.
 */
package cn.DorteMex.Activity.home.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

public class RowsData implements ListItem {
    private int Id;
    private int PriorityLevel;
    /**
     * An int, not a boolean, so callers compare it against a number rather than testing it as true
     * or false.
     */
    private int IsEnabled;
    private int AnimationStyle;

    private String BannerImageUrl;
    private String LinkUrl;
    /**
     * Filled from the JSON key UriCount, not from a key named TrackingId.
     */
    private String TrackingId;
    private String BigTitle;
    private String SmallTitle;
    /**
     * The misspelling Tilte matches the JSON key read in praseFromJson. Correcting only one side
     * would stop the value from loading.
     */
    private String BigTilteColor;
    private String SmallTitleColor;
    private String PromoteTitle;
    private String PromoteTitleColor;
    private String PromoteTitleBgColor;
    private String ButtonImageUrl;

    public int getAnimationStyle() {
        return AnimationStyle;
    }

    public String getBannerImageUrl() {
        return BannerImageUrl;
    }

    public String getBigTilteColor() {
        return BigTilteColor;
    }

    public String getBigTitle() {
        return BigTitle;
    }

    public String getButtonImageUrl() {
        return ButtonImageUrl;
    }

    public int getId() {
        return Id;
    }

    public int getIsEnabled() {
        return IsEnabled;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public int getPriorityLevel() {
        return PriorityLevel;
    }

    public String getPromoteTitle() {
        return PromoteTitle;
    }

    public String getPromoteTitleBgColor() {
        return PromoteTitleBgColor;
    }

    public String getPromoteTitleColor() {
        return PromoteTitleColor;
    }

    public String getSmallTitle() {
        return SmallTitle;
    }

    public String getSmallTitleColor() {
        return SmallTitleColor;
    }

    public String getTrackingId() {
        return TrackingId;
    }

    @Override
    public void praseFromJson(JsonUtil content) {
        // All keys are read independently, so the order of these calls does not affect the result.
        setId(content.getInt("Id"));
        setPriorityLevel(content.getInt("PriorityLevel"));
        setIsEnabled(content.getInt("IsEnabled"));
        setAnimationStyle(content.getInt("AnimationStyle"));
        setBannerImageUrl(content.getString("BannerImageUrl"));
        setLinkUrl(content.getString("LinkUrl"));
        // The getter name and the JSON key differ here. A search for TrackingId in the payload
        // will not find it.
        setTrackingId(content.getString("UriCount"));
        setBigTitle(content.getString("BigTitle"));
        setSmallTitle(content.getString("SmallTitle"));
        // The key keeps the Tilte spelling, the same as the field and both accessors.
        setBigTilteColor(content.getString("BigTilteColor"));
        setSmallTitleColor(content.getString("SmallTitleColor"));
        setPromoteTitle(content.getString("PromoteTitle"));
        setPromoteTitleColor(content.getString("PromoteTitleColor"));
        setPromoteTitleBgColor(content.getString("PromoteTitleBgColor"));
        // ButtonImageUrl is the last key read, and like the others it is stored as received with
        // no URL check.
        setButtonImageUrl(content.getString("ButtonImageUrl"));
    }

    @Override
    public RowsData newObject() {
        // Returns a blank row for the list parser to fill through praseFromJson.
        return new RowsData();
    }

    public void setAnimationStyle(int animationStyle) {
        AnimationStyle = animationStyle;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        BannerImageUrl = bannerImageUrl;
    }

    public void setBigTilteColor(String bigTilteColor) {
        BigTilteColor = bigTilteColor;
    }

    public void setBigTitle(String bigTitle) {
        BigTitle = bigTitle;
    }

    public void setButtonImageUrl(String buttonImageUrl) {
        ButtonImageUrl = buttonImageUrl;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsEnabled(int isEnabled) {
        IsEnabled = isEnabled;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public void setPriorityLevel(int priorityLevel) {
        PriorityLevel = priorityLevel;
    }

    public void setPromoteTitle(String promoteTitle) {
        PromoteTitle = promoteTitle;
    }

    public void setPromoteTitleBgColor(String promoteTitleBgColor) {
        PromoteTitleBgColor = promoteTitleBgColor;
    }

    public void setPromoteTitleColor(String promoteTitleColor) {
        PromoteTitleColor = promoteTitleColor;
    }

    public void setSmallTitle(String smallTitle) {
        SmallTitle = smallTitle;
    }

    public void setSmallTitleColor(String smallTitleColor) {
        SmallTitleColor = smallTitleColor;
    }

    public void setTrackingId(String trackingId) {
        TrackingId = trackingId;
    }
}
