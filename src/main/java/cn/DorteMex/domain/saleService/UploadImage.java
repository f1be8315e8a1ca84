/*
 * Holds one uploaded item: an image URL and file name, plus an optional video URL, video thumbnail
 * URL and width-height text for the video. The three-argument constructor fills url, fileName and
 * the width-height text and leaves both video URLs null. The empty constructor leaves every field
 * null for the setters to fill.
 */
package cn.DorteMex.domain.saleService;

import cn.DorteMex.util.CarTextUtils;

public class UploadImage {
    private String url;
    private String fileName;
    /**
     * 视频宽度和高度
     */
    public String VideoPathWidthHeight;
    /**
     * 视频地址
     */
    private String videoUrl;
    /**
     * 视频封面图
     */
    private String videoThumbnailUrl;

    public UploadImage(){}

    public UploadImage(String url, String fileName,String VideoPathWidthHeight){
        this.url=url;
        this.fileName=fileName;
        this.VideoPathWidthHeight=VideoPathWidthHeight;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Passes the field through CarTextUtils.emptyIfBlank instead of returning it as stored, so
     * reading the public field directly can give a different value than this getter.
     */
    public String getVideoPathWidthHeight() {
        return CarTextUtils.emptyIfBlank(VideoPathWidthHeight);
    }

    public String getVideoThumbnailUrl() {
        return videoThumbnailUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoPathWidthHeight(String videoPathWidthHeight) {
        VideoPathWidthHeight = videoPathWidthHeight;
    }

    public void setVideoThumbnailUrl(String videoThumbnailUrl) {
        this.videoThumbnailUrl = videoThumbnailUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
