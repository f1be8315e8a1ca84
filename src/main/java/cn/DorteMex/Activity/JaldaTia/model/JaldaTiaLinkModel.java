/*
 * Holds one link entry: an id, a title and subtitle, an int AppChannel, a background image URL and
 * a target URL. Values come only through the setters, since praseFromJson reads nothing. toString
 * prints four of the six fields.
 */
package cn.DorteMex.Activity.JaldaTia.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class JaldaTiaLinkModel implements ListItem {
    private String Id;
    private String Title;
    private String SmallTitle;
    /**
     * Primitive int, so it reads 0 until setAppChannel is called.
     */
    private int AppChannel;
    private String BgImageUrl;
    private String LinkUrl;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBgImageUrl() {
        return BgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        BgImageUrl = bgImageUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getSmallTitle() {
        return SmallTitle;
    }

    public void setSmallTitle(String smallTitle) {
        SmallTitle = smallTitle;
    }

    public int getAppChannel() {
        return AppChannel;
    }

    public void setAppChannel(int appChannel) {
        AppChannel = appChannel;
    }

    /**
     * Leaves out SmallTitle and AppChannel, so two links that differ only in those print the same
     * text.
     */
    @Override
    public String toString() {
        return "JaldaTiaLinkModel{" +
                "Id='" + Id + '\'' +
                ", Title='" + Title + '\'' +
                ", BgImageUrl='" + BgImageUrl + '\'' +
                ", LinkUrl='" + LinkUrl + '\'' +
                '}';
    }

    @Override
    public JaldaTiaLinkModel newObject() {
        return new JaldaTiaLinkModel();
    }

    /**
     * Empty body: parsing from JSON leaves every field at its current value.
     */
    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
    }
}
