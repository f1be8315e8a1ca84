/*
 * Describes white-screen tracking for one page: its route and instance id, threshold, type, extra
 * JSON info, wait, open time, an enable flag and the detection-area settings. Pages hand it back
 * through THWhiteScreenAutoTracker. Each constructor fills more fields than the one before, and
 * every field can be changed later through its setter.
 */
package com.dortemex.android.lib.dt.crash.whiteScreen;

import org.json.JSONObject;

public class WhiteScreenTrackConfig {

    private String pageRouter;

    private String pageInstanceId;

    /**
     * Defaults to 0, unlike the 6 used by the monitor config. A config built with the one- or
     * two-argument constructor therefore carries a std of 0 unless setStd is called.
     */
    private double std;

    /**
     * Stays -1 until a full constructor or setWhiteScreenType sets it.
     */
    private int whiteScreenType = -1;

    private JSONObject mCustomInfo;

    /**
     * Stays 3000 unless a full constructor or setWaitingTime replaces it.
     */
    private long waitingTime = 3000;

    /**
     * 0 until setOpenTime is called, because no constructor sets it.
     */
    private long openTime;

    // 是否启用白屏监控
    private boolean isEnableWhiteScreen = true;

    /**
     * Leaves every field at its default: route, id and info null, std 0, type -1, wait 3000, open
     * time 0, monitoring enabled, insets and line height 0, and safe area off.
     */
    public WhiteScreenTrackConfig() {
    }

    /**
     * Only the route is set; all other fields keep the defaults listed for the empty constructor.
     */
    public WhiteScreenTrackConfig(String pageRouter) {
        this.pageRouter = pageRouter;
    }

    public WhiteScreenTrackConfig(String pageRouter, String pageInstanceId) {
        this.pageRouter = pageRouter;
        this.pageInstanceId = pageInstanceId;
    }

    /**
     * Matches the seven-argument form with the enable flag left true.
     */
    public WhiteScreenTrackConfig(String pageRouter, String pageInstanceId, double std, int whiteScreenType, JSONObject customInfo, long waitingTime) {
        this.pageRouter = pageRouter;
        this.pageInstanceId = pageInstanceId;
        this.std = std;
        this.whiteScreenType = whiteScreenType;
        this.mCustomInfo = customInfo;
        this.waitingTime = waitingTime;
    }

    public WhiteScreenTrackConfig(String pageRouter, String pageInstanceId, double std, int whiteScreenType, JSONObject customInfo, long waitingTime, boolean enableWhiteScreen) {
        this.pageRouter = pageRouter;
        this.pageInstanceId = pageInstanceId;
        this.std = std;
        this.whiteScreenType = whiteScreenType;
        this.mCustomInfo = customInfo;
        this.waitingTime = waitingTime;
        this.isEnableWhiteScreen = enableWhiteScreen;
    }

    /**
     * Returns the JSONObject that was passed in, not a copy, so changes made to it show up in this
     * config.
     */
    public JSONObject getCustomInfo() {
        return mCustomInfo;
    }

    public long getOpenTime() {
        return openTime;
    }

    public String getPageInstanceId() {
        return pageInstanceId;
    }

    public String getPageRouter() {
        return pageRouter;
    }

    public double getStd() {
        return std;
    }

    public long getWaitingTime() {
        return waitingTime;
    }

    public int getWhiteScreenType() {
        return whiteScreenType;
    }

    public void setCustomInfo(JSONObject customInfo) {
        this.mCustomInfo = customInfo;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

    public void setPageRouter(String pageRouter) {
        this.pageRouter = pageRouter;
    }

    public void setStd(double std) {
        this.std = std;
    }

    public void setWaitingTime(long waitingTime) {
        this.waitingTime = waitingTime;
    }

    public void setWhiteScreenType(int whiteScreenType) {
        this.whiteScreenType = whiteScreenType;
    }

    /**
     * 获取是否启用白屏监控
     */
    public boolean isEnableWhiteScreen() {
        return isEnableWhiteScreen;
    }

    /**
     * 设置是否启用白屏监控
     */
    public void setEnableWhiteScreen(boolean enableWhiteScreen) {
        isEnableWhiteScreen = enableWhiteScreen;
    }

    /**
     * Detection area of a sub config: insets in px left out at the top and bottom (0 = the
     * defaults), whether the system bars are left out, and the height of one detection line.
     */
    private float topInset;

    /**
     * Like topInset, this starts at 0, needSafeArea starts false and the line height starts at 0.
     */
    private float bottomInset;

    private boolean needSafeArea;

    private float singleLineDetectionHeight;

    public float getTopInset() {
        return topInset;
    }

    public void setTopInset(float topInset) {
        this.topInset = topInset;
    }

    public float getBottomInset() {
        return bottomInset;
    }

    public void setBottomInset(float bottomInset) {
        this.bottomInset = bottomInset;
    }

    public boolean isNeedSafeArea() {
        return needSafeArea;
    }

    public void setNeedSafeArea(boolean needSafeArea) {
        this.needSafeArea = needSafeArea;
    }

    public float getSingleLineDetectionHeight() {
        return singleLineDetectionHeight;
    }

    public void setSingleLineDetectionHeight(float singleLineDetectionHeight) {
        this.singleLineDetectionHeight = singleLineDetectionHeight;
    }
}
