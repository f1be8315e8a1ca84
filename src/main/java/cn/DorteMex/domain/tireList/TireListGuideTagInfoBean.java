/*
 * Holds one guide tag: a short tag, icon URL, content text, router URL, an int type and an
 * ExtraBean. It has no logic beyond getters and setters.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

public class TireListGuideTagInfoBean implements Serializable {

    /**
     * None of the fields has a SerializedName. The strings and extra default to null and type to
     * 0.
     */
    private String shortTag;
    private String iconUrl;
    private String content;
    private String routerUrl;
    /**
     * The int is stored as given, with no range check.
     */
    private int type;
    private ExtraBean extra;

    public String getShortTag() {
        return shortTag;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getContent() {
        return content;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public int getType() {
        return type;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setShortTag(String shortTag) {
        this.shortTag = shortTag;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

}
