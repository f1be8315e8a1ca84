/*
 * Holds one attached video: its address, a cover image address and a duration, all supplied
 * together through the constructor.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import java.io.Serializable;

public class EvaluateVideos implements Serializable {
    private String videoUrl;
    private String videoImgUrl;
    private int videoTime;

    /**
     * The only constructor takes all three values, so the class has no no-argument constructor.
     * Each value can still be changed later through its setter.
     */
    public EvaluateVideos(String videoUrl, String videoImgUrl, int videoTime) {
        this.videoUrl = videoUrl;
        this.videoImgUrl = videoImgUrl;
        this.videoTime = videoTime;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    /**
     * Duration as stored; this class does no unit conversion.
     */
    public int getVideoTime() {
        return videoTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
