package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * 签到提醒：是否弹出签到提醒弹窗及其 banner 图；设置提醒开关时成功的结果 code 为 "1"
 */
public class SignRemindResponse implements Serializable {

    private String code;
    private boolean showDialog;
    private String bannerImgUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccessful() {
        return "1".equals(code);
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }
}
