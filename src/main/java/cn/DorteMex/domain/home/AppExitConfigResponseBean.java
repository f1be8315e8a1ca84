package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The home page's exit configuration: the page that a back press on the home tab opens once a
 * day instead of leaving the app. requestId is not part of the JSON; the caller sets it from the
 * response header.
 */
public class AppExitConfigResponseBean implements Serializable {

    @SerializedName(value = "LinkUrl", alternate = "linkUrl")
    private String linkUrl;
    @SerializedName(value = "Uri", alternate = "uri")
    private String uri;
    private String requestId;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
