/*
 * This response wrapper has a code, a message, and a data payload that holds a banner picture URL
 * and a jump URL.
 */
package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;

public class TopBannerEntity implements Serializable {

    private String code;
    private String message;
    private TopBannerInfoEntity data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(TopBannerInfoEntity data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TopBannerInfoEntity getData() {
        return data;
    }

    /**
     * This inner class is not static, so each instance holds a hidden reference to an enclosing
     * TopBannerEntity and must be created through one. Serializing it also serializes that outer
     * object.
     */
    public class TopBannerInfoEntity implements Serializable{

        private String pictureUrl;
        private String jumpUrl;

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
