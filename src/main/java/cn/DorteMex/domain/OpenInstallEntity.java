package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * 安装归因带回的落地参数：落地页地址、点击 id、投放 id、点击时间与日志 id。
 */
public class OpenInstallEntity implements Serializable {

    private String appUrl;
    private String clickId;
    private String utm_id;
    /** 点击时间（毫秒），未知时为 0 */
    private long clickTime;
    private String logid;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getUtm_id() {
        return utm_id;
    }

    public void setUtm_id(String utm_id) {
        this.utm_id = utm_id;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }
}
