/*
 * Describes one attached video by its URL, a preview image URL and an integer time, mapped by Gson
 * to VideoUrl, VideoImgUrl and VideoTime; ProductCommentRateBean and ShopCommentRateBean hold
 * lists of it.
 */
package cn.DorteMex.domain.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Videos implements Serializable {

    @SerializedName("VideoUrl")
    private String videoUrl;
    @SerializedName("VideoImgUrl")
    private String videoImgUrl;
    @SerializedName("VideoTime")
    private int videoTime;

    /**
     * This is the only constructor and it takes all three values; since there is no no-argument
     * constructor, Gson builds the instances it reads without running it.
     */
    public Videos(String videoUrl, String videoImgUrl, int videoTime) {
        this.videoUrl = videoUrl;
        this.videoImgUrl = videoImgUrl;
        this.videoTime = videoTime;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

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
