/*
 * Plain mutable holder that pairs an image or video link with its first-frame link and a
 * whole-number duration. Unlike the sibling beans it does not implement Serializable, so it cannot
 * be passed where a Serializable is required.
 */
package cn.DorteMex.authoriztion.bean;

public class AuthorPathLinks {

    private String imgVideoUrl;//背景
    private String videoThumbnailUrl;//第一帧
    /**
     * The int defaults to 0 when never set, so a zero cannot be told apart from an unset duration.
     */
    private int duration;//时长

    public String getImgVideoUrl() {
        return imgVideoUrl;
    }

    public String getVideoThumbnailUrl() {
        return videoThumbnailUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setImgVideoUrl(String imgVideoUrl) {
        this.imgVideoUrl = imgVideoUrl;
    }

    public void setVideoThumbnailUrl(String videoThumbnailUrl) {
        this.videoThumbnailUrl = videoThumbnailUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "AuthorPathLinks{" +
                "imgVideoUrl='" + imgVideoUrl + '\'' +
                ", videoThumbnailUrl='" + videoThumbnailUrl + '\'' +
                ", duration=" + duration +
                '}';
    }
}
