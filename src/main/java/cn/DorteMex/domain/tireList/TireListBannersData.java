/*
 * Holds the banner strings for the tire list page plus A/B test entries. getAbTest scans those
 * entries to answer whether a named test is switched on, and isShowNewTitleStyle applies it to one
 * fixed test code.
 */
package cn.DorteMex.domain.tireList;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class TireListBannersData implements Serializable {

    /**
     * 轮胎列表banner
     */
    private String topBanner;
    /**
     * 轮胎列表车型banner
     */
    private String vehicleBanner;
    /**
     * 展开页面的banner
     */
    private String pullBanner;
    /**
     * 展开页下方弹窗banner
     */
    private String popBanner;
    /**
     * 轮胎列表banner 1.竖版 2.横版
     */
    private int carPreferenceShowType = 0;
    /**
     * 支持点击切换的组件
     */
    private String topBannerAnimation;

    public String getTopBanner() {
        return topBanner;
    }

    public String getVehicleBanner() {
        return vehicleBanner;
    }

    public String getPullBanner() {
        return pullBanner;
    }

    public String getPopBanner() {
        return popBanner;
    }

    public int getCarPreferenceShowType() {
        return carPreferenceShowType;
    }

    /**
     * Declared among the methods but is an ordinary field; it stays null until setAbTestInfos is
     * called.
     */
    private List<AbTestInfo> abTestInfos;

    public List<AbTestInfo> getAbTestInfos() {
        return abTestInfos;
    }

    public boolean getAbTest(String abTestName) {
        // A null or empty list gives false without looping.
        if (this.abTestInfos != null && this.abTestInfos.size() > 0) {
            for (int i = 0; i < abTestInfos.size(); i++) {
                // The null check on the code matters: TextUtils.equals(null, null) is true, so
                // without it a null abTestName would match an entry with a null code. A match also
                // needs group > 0. For entries [{code "x", group 0}, {code "x", group 2}], the
                // first is skipped and the second returns true.
                if (abTestInfos.get(i).getAbTestCode() != null && TextUtils.equals(abTestName, abTestInfos.get(i).getAbTestCode()) && abTestInfos.get(i).getAbTestGroup() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isShowNewTitleStyle() {
        // True only when an entry with code "tire_service_display" has a group above 0.
        return getAbTest("tire_service_display");
    }

    public String getTopBannerAnimation() {
        return topBannerAnimation;
    }

    public void setTopBannerAnimation(String topBannerAnimation) {
        this.topBannerAnimation = topBannerAnimation;
    }

    public void setTopBanner(String topBanner) {
        this.topBanner = topBanner;
    }

    public void setVehicleBanner(String vehicleBanner) {
        this.vehicleBanner = vehicleBanner;
    }

    public void setPullBanner(String pullBanner) {
        this.pullBanner = pullBanner;
    }

    public void setPopBanner(String popBanner) {
        this.popBanner = popBanner;
    }

    public void setCarPreferenceShowType(int carPreferenceShowType) {
        this.carPreferenceShowType = carPreferenceShowType;
    }

    public void setAbTestInfos(List<AbTestInfo> abTestInfos) {
        this.abTestInfos = abTestInfos;
    }
}
