package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * 优惠横幅：标签、标题、副标题（文案，或 preferentialBannerTextType 为 "countdown" 时的倒计时秒数）。
 * Wire keys not in the tree: the field names, as MaintenancePreferentialBannerTagBean.
 */
public class MaintenancePreferentialBannerInfoBean implements Serializable {

    private MaintenancePreferentialBannerTagBean preferentialBannerTag;
    private String preferentialBannerName;
    private String preferentialBannerText;
    private String preferentialBannerTextType;
    private long preferentialBannerTextCountdown;

    public MaintenancePreferentialBannerTagBean getPreferentialBannerTag() {
        return preferentialBannerTag;
    }

    public void setPreferentialBannerTag(MaintenancePreferentialBannerTagBean preferentialBannerTag) {
        this.preferentialBannerTag = preferentialBannerTag;
    }

    public String getPreferentialBannerName() {
        return preferentialBannerName;
    }

    public void setPreferentialBannerName(String preferentialBannerName) {
        this.preferentialBannerName = preferentialBannerName;
    }

    public String getPreferentialBannerText() {
        return preferentialBannerText;
    }

    public void setPreferentialBannerText(String preferentialBannerText) {
        this.preferentialBannerText = preferentialBannerText;
    }

    public String getPreferentialBannerTextType() {
        return preferentialBannerTextType;
    }

    public void setPreferentialBannerTextType(String preferentialBannerTextType) {
        this.preferentialBannerTextType = preferentialBannerTextType;
    }

    public long getPreferentialBannerTextCountdown() {
        return preferentialBannerTextCountdown;
    }

    public void setPreferentialBannerTextCountdown(long preferentialBannerTextCountdown) {
        this.preferentialBannerTextCountdown = preferentialBannerTextCountdown;
    }
}
