/*
 * A Gson-mapped, serializable description of one ad: its PKID, icon, title, tag and route URL,
 * plus nested shop details. Each field is bound to its JSON key by @SerializedName, so renaming a
 * Java field leaves the mapping unchanged, while changing a key string breaks it.
 */
package cn.DorteMex.Activity.MessageManage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageAdInfo implements Serializable {

    @SerializedName("PKID")         private String PKID;
    /**
     * Nested object read from "ShopInfo". It is null when the payload has no such key.
     */
    @SerializedName("ShopInfo")     private MessageAdShopInfo shopInfo;
    @SerializedName("Icon")         private String icon;
    @SerializedName("Title")        private String title;
    @SerializedName("Tag")          private String tag;
    @SerializedName("RouteUrl")     private String routeUrl;

    public String getIcon() {
        return icon;
    }

    public String getPKID() {
        return PKID;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public MessageAdShopInfo getShopInfo() {
        return shopInfo;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPKID(String PKID) {
        this.PKID = PKID;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setShopInfo(MessageAdShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
