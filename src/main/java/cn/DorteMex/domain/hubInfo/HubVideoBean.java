package cn.DorteMex.domain.hubInfo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Video of a hub product detail page: the video address and the image of its first frame shown in the banner.
 */
public class HubVideoBean implements Serializable {

    @SerializedName(value = "Url", alternate = "url")
    private String url;
    @SerializedName(value = "VideoFirstFrame", alternate = "videoFirstFrame")
    private String videoFirstFrame;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoFirstFrame() {
        return videoFirstFrame;
    }

    public void setVideoFirstFrame(String videoFirstFrame) {
        this.videoFirstFrame = videoFirstFrame;
    }
}
