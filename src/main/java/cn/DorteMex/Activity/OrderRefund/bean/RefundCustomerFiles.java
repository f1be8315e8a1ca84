package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

/**
 * A file attached to an after-sale request: its URL and, for a video, the thumbnail URL.
 */
public class RefundCustomerFiles implements Serializable {

    private String fileUrl;
    private String thumbnailUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
