/*
 * Holds three strings that Gson fills from the exact keys "LinkType", "Buried" and "LinkUrl", with
 * plain accessors and a toString for logging. It extends BaseBean, so whatever that class declares
 * is inherited alongside these fields.
 */
package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class TireRouteData extends BaseBean {
    @SerializedName("LinkType")
    private String linkType;
    @SerializedName("Buried")
    private String buried;
    @SerializedName("LinkUrl")
    private String linkUrl;

    public String getBuried() {
        return buried;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setBuried(String buried) {
        this.buried = buried;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public String toString() {
        // Prints only the three fields declared here, nothing inherited from BaseBean.
        return "TireRouteData{" +
                "linkType='" + linkType + '\'' +
                ", buried='" + buried + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
