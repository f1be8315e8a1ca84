package cn.DorteMex.Activity.OrderCustomer.bean;

import java.io.Serializable;

/**
 * A picture or video attached to an after-sale request: the local path ("img" marks the add
 * button), for videos the thumbnail and the path with its size, and whether it has been uploaded.
 */
public class CustomerFileData implements Serializable {

    private String path;
    private String videoThumbnail;
    private String videoPathWidthHeight;
    private boolean finished;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getVideoPathWidthHeight() {
        return videoPathWidthHeight;
    }

    public void setVideoPathWidthHeight(String videoPathWidthHeight) {
        this.videoPathWidthHeight = videoPathWidthHeight;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
