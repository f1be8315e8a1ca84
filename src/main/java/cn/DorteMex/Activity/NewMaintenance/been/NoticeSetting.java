package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.Map;

/**
 * Notice shown on the maintenance page: its text and image, the notice type ("1", "2" or "3" pick
 * how a tap is handled), the H5 page it opens and the in-app process and parameters for Android.
 */
public class NoticeSetting implements Serializable {

    private String Content;
    private String ImageUrl;
    private String NoticeType;
    private String H5Url;
    private String AndroidProcess;
    private Map<String, Object> AndroidCommunication;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getNoticeType() {
        return NoticeType;
    }

    public void setNoticeType(String noticeType) {
        NoticeType = noticeType;
    }

    public String getH5Url() {
        return H5Url;
    }

    public void setH5Url(String h5Url) {
        H5Url = h5Url;
    }

    public String getAndroidProcess() {
        return AndroidProcess;
    }

    public void setAndroidProcess(String androidProcess) {
        AndroidProcess = androidProcess;
    }

    public Map<String, Object> getAndroidCommunication() {
        return AndroidCommunication;
    }

    public void setAndroidCommunication(Map<String, Object> androidCommunication) {
        AndroidCommunication = androidCommunication;
    }
}
