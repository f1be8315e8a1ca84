/*
 * Mutable holder for an uploaded image or video URL, its video thumbnail URL and a duration. It
 * exposes public fields alongside plain getters and setters.
 */
package upload.model;

public class UploadPathLinks {
   public String imgVideoUrl;
   public String videoThumbnailUrl;
   public int duration;

    public int getDuration() {
        return duration;
    }

    public String getImgVideoUrl() {
        return imgVideoUrl;
    }

    public String getVideoThumbnailUrl() {
        return videoThumbnailUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setImgVideoUrl(String imgVideoUrl) {
        this.imgVideoUrl = imgVideoUrl;
    }

    public void setVideoThumbnailUrl(String videoThumbnailUrl) {
        this.videoThumbnailUrl = videoThumbnailUrl;
    }

    @Override
    public String toString() {
        // The class is printed as JavaUploadPathLinks, with both URLs in single quotes and the
        // duration unquoted.
        return "JavaUploadPathLinks{" +
                "imgVideoUrl='" + imgVideoUrl + '\'' +
                ", videoThumbnailUrl='" + videoThumbnailUrl + '\'' +
                ", duration=" + duration +
                '}';
    }
}
