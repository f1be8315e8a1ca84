/*
 * Serializable bean describing one product video: the platform, the first-frame image, the
 * duration and the URL, each kept as a plain String. Setters and getters store and return values
 * without checks, and every field stays null until it is set. It can travel in an Intent or
 * Bundle.
 */
package cn.DorteMex.Activity.painting.modularization.model;

import java.io.Serializable;

public class ProductVideoInfoBean implements Serializable {

    // 平台
    private String platformType;

    // 视频第一帧
    private String videoFirstFrame;

    // 视频时间
    private String videoTime;

    // 视频Url
    private String videoUrl;

    public String getPlatformType() {
        return platformType;
    }

    public String getVideoFirstFrame() {
        return videoFirstFrame;
    }

    /**
     * Time is kept as text, and nothing here parses or formats it.
     */
    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setVideoFirstFrame(String videoFirstFrame) {
        this.videoFirstFrame = videoFirstFrame;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


}
