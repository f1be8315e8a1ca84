package cn.DorteMex.Activity.MessageManage.entity;

import java.io.Serializable;

/**
 * The car wash / beauty banner of the message box: one banner with its image uri and the url it
 * opens.
 */
public class MessageBeautyEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private BannerBean banner;

        public BannerBean getBanner() {
            return banner;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public static class BannerBean implements Serializable {

            private String uri;
            private String clickUrl;

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }

            public String getClickUrl() {
                return clickUrl;
            }

            public void setClickUrl(String clickUrl) {
                this.clickUrl = clickUrl;
            }
        }
    }
}
