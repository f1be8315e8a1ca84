/*
 * A list-item model for a share banner that fills four int fields and four string fields from one
 * JSON object. Two JSON keys differ from the field names, so renaming a key on either side must be
 * matched in praseFromJson.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * Share banner shown after an order succeeds. The int fields fall back to JsonHelper's default
 * when a key is missing.
 */
public class OrderSuccessShareBanner implements ListItem{
    /**
     * Filled from the lower-case key "id", unlike the capitalised keys that the other fields use.
     */
    private int Id;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getLocation() {
        return Location;
    }

    public void setLocation(int location) {
        Location = location;
    }

    public int getUrlType() {
        return UrlType;
    }

    public void setUrlType(int urlType) {
        UrlType = urlType;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getRouteUrl() {
        return RouteUrl;
    }

    public void setRouteUrl(String routeUrl) {
        RouteUrl = routeUrl;
    }

    public int getShareType() {
        return ShareType;
    }

    public void setShareType(int shareType) {
        ShareType = shareType;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Location, UrlType and ShareType are plain ints, so after parsing, JsonHelper's fallback and
     * a real value equal to it look the same.
     */
    private int Location;
    private int UrlType;
    private String Link;
    private String RouteUrl;
    private int ShareType;
    private String Image;
    private String Description;

    @Override
    public OrderSuccessShareBanner newObject() {
        // Returns a new empty instance for a parser to fill.
        return new OrderSuccessShareBanner();
    }

    @Override
    public void praseFromJson(JsonHelper jp) {
        setId(jp.getInt("id"));
        setLink(jp.getString("Link"));
        setUrlType(jp.getInt("UrlType"));
        setShareType(jp.getInt("ShareType"));
        setImage(jp.getString("Image"));
        setLocation(jp.getInt("Location"));
        // The JSON key is Route, while the field is RouteUrl.
        setRouteUrl(jp.getString("Route"));
        setDescription(jp.getString("Description"));
    }

    @Override
    public String toString() {
        // Lists all eight fields and quotes the string ones, so a null Link prints as Link='null'.
        return "OrderSuccessShareBanner{" +
                "Id=" + Id +
                ", Location=" + Location +
                ", UrlType=" + UrlType +
                ", Link='" + Link + '\'' +
                ", RouteUrl='" + RouteUrl + '\'' +
                ", ShareType=" + ShareType +
                ", Image='" + Image + '\'' +
                ", Description='" + Description + '\'' +
                '}';
    }
}
