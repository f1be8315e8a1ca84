/*
 * Plain holder for one banner: an image URL, a bannerAeUrl string, a router URL and a track name,
 * with no logic beyond getters and setters.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * 轮胎列表页Banner实体
 */
public class TireListBannerItem implements Serializable {

    /**
     * All four strings default to null and are stored unchecked. None of them carries a
     * SerializedName.
     */
    private String bannerImgUrl;
    private String bannerAeUrl;
    private String routerUrl;
    private String trackName;

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public String getBannerAeUrl() {
        return bannerAeUrl;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public void setBannerAeUrl(String bannerAeUrl) {
        this.bannerAeUrl = bannerAeUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

}
