/*
 * Describes one banner entry by an int type and up to four URLs: a main url, a video url, a 3D url
 * and a background icon url.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TireBannerData implements Serializable {

    private int type;
    private String url;
    private String videoUrl;
    private String threeDimensionUrl;
    // 轮胎背景图标地址
    private String tireBackgroundIconUrl;


    /**
     * The empty constructor leaves type at 0 and every URL null, so the instance can be created
     * first and filled through the setters.
     */
    public TireBannerData(){

    }

    /**
     * Sets only type and url. For example, new TireBannerData(TireBannerType.TIRE_BANNER_IMAGE, u)
     * gives type 0, with videoUrl, threeDimensionUrl and the icon url still null.
     */
    public TireBannerData(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getThreeDimensionUrl() {
        return threeDimensionUrl;
    }

    public String getTireBackgroundIconUrl() {
        return tireBackgroundIconUrl;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setThreeDimensionUrl(String threeDimensionUrl) {
        this.threeDimensionUrl = threeDimensionUrl;
    }

    public void setTireBackgroundIconUrl(String tireBackgroundIconUrl) {
        this.tireBackgroundIconUrl = tireBackgroundIconUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
