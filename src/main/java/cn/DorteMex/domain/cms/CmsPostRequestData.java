package cn.DorteMex.domain.cms;

import java.io.Serializable;

/**
 * Body of a CMS page request: client channel and API version, and the page asked for with the device,
 * user and location it is asked for.
 */
public class CmsPostRequestData implements Serializable {

    private String channel;
    private String apiVersion;
    private PostDataEntity postData;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public PostDataEntity getPostData() {
        return postData;
    }

    public void setPostData(PostDataEntity postData) {
        this.postData = postData;
    }

    /** The CMS page id and who asks for it: terminal, channel, app version, device, user, province and city. */
    public static class PostDataEntity implements Serializable {

        private int pageId;
        private String terminal;
        private String channel;
        private String version;
        private String deviceId;
        private String deviceModel;
        private String userId;
        private String provinceName;
        private String cityName;

        public int getPageId() {
            return pageId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
