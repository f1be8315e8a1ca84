/*
 * Describes one row of display settings parsed from JSON. It holds a numeric id, priority, enabled
 * flag and animation style, image and link URLs, a tracking value, and text plus colour settings
 * for a big title, a small title, a promotion label and a button image. praseFromJson fills every
 * field through its setter, and newObject returns a blank instance for the ListItem contract. The
 * remaining methods are plain accessors with no checks.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class RowsData implements ListItem{

    /**
     * PriorityLevel, Id, IsEnabled and AnimationStyle are plain ints read with getInt; this class
     * never compares or ranks them, so any meaning of their values lies with the code that reads
     * them.
     */
    private int PriorityLevel;
    private int Id;
    private int IsEnabled;
    private int AnimationStyle;
    private String BannerImageUrl;
    private String LinkUrl;
    /**
     * The field name differs from the key it is read from, so renaming either the field or the key
     * string in praseFromJson must keep the two in step.
     */
    private String TrackingId;
    private String BigTitle;//大标题
    private String SmallTitle;//小标题
    /**
     * The JSON key read for this field is spelled BigTilteColor, the same as the field and its
     * accessors, so renaming the field does not by itself change which key is read.
     */
    private String BigTilteColor;//大标题颜色
    private String SmallTitleColor;//小标题颜色
    private String PromoteTitle;//活动标签
    private String PromoteTitleColor;//活动标签颜色
    private String PromoteTitleBgColor;//活动标签背景颜色
    private String ButtonImageUrl;//按钮图片

    @Override
    public RowsData newObject() {
        return new RowsData();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        // Fields are set one key at a time in a fixed order; the order has no effect on the stored
        // values because no setter reads any other field.
        setId(parser.getInt("Id"));
        setPriorityLevel(parser.getInt("PriorityLevel"));
        setIsEnabled(parser.getInt("IsEnabled"));
        setAnimationStyle(parser.getInt("AnimationStyle"));
        setBannerImageUrl(parser.getString("BannerImageUrl"));
        setLinkUrl(parser.getString("LinkUrl"));
        // the tracking id is delivered under the "UriCount" key
        setTrackingId(parser.getString("UriCount"));


        setBigTitle(parser.getString("BigTitle"));
        setSmallTitle(parser.getString("SmallTitle"));
        setBigTilteColor(parser.getString("BigTilteColor"));
        setSmallTitleColor(parser.getString("SmallTitleColor"));
        setPromoteTitle(parser.getString("PromoteTitle"));
        setPromoteTitleColor(parser.getString("PromoteTitleColor"));
        setPromoteTitleBgColor(parser.getString("PromoteTitleBgColor"));
        setButtonImageUrl(parser.getString("ButtonImageUrl"));

    }

    public int getPriorityLevel() {
        return PriorityLevel;
    }

    public void setPriorityLevel(int PriorityLevel) {
        this.PriorityLevel = PriorityLevel;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    /**
     * IsEnabled is returned as the raw int, and nothing here maps it to a boolean, so callers
     * decide which numbers count as enabled.
     */
    public int getIsEnabled() {
        return IsEnabled;
    }

    public void setIsEnabled(int IsEnabled) {
        this.IsEnabled = IsEnabled;
    }

    public int getAnimationStyle() {
        return AnimationStyle;
    }

    public void setAnimationStyle(int AnimationStyle) {
        this.AnimationStyle = AnimationStyle;
    }

    public String getBannerImageUrl() {
        return BannerImageUrl;
    }

    public void setBannerImageUrl(String BannerImageUrl) {
        this.BannerImageUrl = BannerImageUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getTrackingId() {
        return TrackingId;
    }

    /**
     * The parameter keeps the name UriCount, but the value is stored in TrackingId and is what
     * getTrackingId returns.
     */
    public void setTrackingId(String UriCount) {
        this.TrackingId = UriCount;
    }

    public String getBigTitle() {
        return BigTitle;
    }

    public void setBigTitle(String bigTitle) {
        BigTitle = bigTitle;
    }

    public String getSmallTitle() {
        return SmallTitle;
    }

    public void setSmallTitle(String smallTitle) {
        SmallTitle = smallTitle;
    }

    public String getBigTilteColor() {
        return BigTilteColor;
    }

    public void setBigTilteColor(String bigTilteColor) {
        BigTilteColor = bigTilteColor;
    }

    public String getSmallTitleColor() {
        return SmallTitleColor;
    }

    public void setSmallTitleColor(String smallTitleColor) {
        SmallTitleColor = smallTitleColor;
    }

    public String getPromoteTitle() {
        return PromoteTitle;
    }

    public void setPromoteTitle(String promoteTitle) {
        PromoteTitle = promoteTitle;
    }

    public String getPromoteTitleColor() {
        return PromoteTitleColor;
    }

    public void setPromoteTitleColor(String promoteTitleColor) {
        PromoteTitleColor = promoteTitleColor;
    }

    public String getPromoteTitleBgColor() {
        return PromoteTitleBgColor;
    }

    public void setPromoteTitleBgColor(String promoteTitleBgColor) {
        PromoteTitleBgColor = promoteTitleBgColor;
    }

    public String getButtonImageUrl() {
        return ButtonImageUrl;
    }

    public void setButtonImageUrl(String buttonImageUrl) {
        ButtonImageUrl = buttonImageUrl;
    }
}
