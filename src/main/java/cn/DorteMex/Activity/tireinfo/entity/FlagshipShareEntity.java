package cn.DorteMex.Activity.tireinfo.entity;

import java.io.Serializable;

/**
 * Share data of a brand flagship store, parsed by Gson from the JSON text the brand carries in its
 * remark field.
 */
public class FlagshipShareEntity implements Serializable {

    private String shareUrl;
    private String shareTitle;
    private String shareImage;
    private String shareDesc;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }
}
