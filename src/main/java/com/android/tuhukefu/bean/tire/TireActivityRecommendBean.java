/*
 * Holds a recommendation entry: an image, a display message, a message to send, and an optional
 * tip whose visibility is kept as a separate flag.
 */
package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.BaseBean;

public class TireActivityRecommendBean extends BaseBean{

    private String img;
    private String message;
    private String sendMsg;
    /**
     * The field is named isShowTips while its accessors are isShowTips and setShowTips, so the
     * accessor-based property name is showTips and differs from the field name.
     */
    private boolean isShowTips;
    private String tips;

    public String getImg() {
        return img;
    }

    public String getMessage() {
        return message;
    }

    public String getSendMsg() {
        return sendMsg;
    }

    public boolean isShowTips() {
        return isShowTips;
    }

    public String getTips() {
        return tips;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg;
    }

    public void setShowTips(boolean showTips) {
        isShowTips = showTips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
