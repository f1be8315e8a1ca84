package com.android.tuhukefu.bean.mkt;

/**
 * Banner of a marketing card: the image and where a tap leads.
 */
public class BannerBean implements java.io.Serializable {

    private String imgUrl;
    private String jumpUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
