/*
 * Carries the options of one location request: a fixed tag, a priority level, a JSON extras object
 * and a set of boolean switches. Setters return the request so calls can be chained, except
 * setExtras, which returns nothing. A second set of methods (getUrl, getRequestLevel,
 * setRequestLevel, setTrackParams, setUserAction) reads or writes the same fields under other
 * names, so the two sets cannot diverge. The extras object also carries the different-city dialog
 * strings read by getDiffCityDialogShow and getDiffCityDialogClick.
 */
package cn.DorteMex.location;

import cn.DorteMex.ui.DTReportAPI;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class LocationRequest {

    /**
     * Set only in the constructor; getUrl returns this same value.
     */
    public final String tag;

    /**
     * Any string can be stored here, because the annotation has source retention and nothing
     * checks the value at runtime.
     */
    @Level
    public String level;

    /**
     * May be null. setExtras and setTrackParams both replace it, so whichever is called later
     * wins.
     */
    public JSONObject extras;

    public boolean singleShot;

    public boolean forceRefresh;

    public boolean cacheFirst;

    public boolean needAddress;

    /**
     * The only switch that defaults to true, so isP0LevelNoRetry stays false until
     * setAutoRetry(false) is called.
     */
    public boolean autoRetry = true;

    public boolean manualMode;

    public boolean silent;

    /** Whether a missing location permission, a switched-off location service and a city
     * different from the chosen one are handled by asking the user (permission request, service
     * switch, city dialog). */
    public boolean autoRequestPermission;

    public boolean autoRequestServiceSwitch;

    public boolean autoDiffCityDialog;

    public LocationRequest(String tag) {
        this.tag = tag;
    }

    /**
     * Returns null when extras is null, lacks the key, or getString throws. A thrown error is
     * printed and reported through DTReportAPI.s before null is returned.
     */
    public String getDiffCityDialogClick() {
        if (extras != null && extras.has("diffCityDialogClick")) {
            try {
                return extras.getString("diffCityDialogClick");
            } catch (Exception e) {
                e.printStackTrace();
                DTReportAPI.s(e, null);
            }
        }

        return null;
    }

    /**
     * Performs the same lookup as getDiffCityDialogClick, but for the diffCityDialogShow key.
     */
    public String getDiffCityDialogShow() {
        if (extras != null && extras.has("diffCityDialogShow")) {
            try {
                return extras.getString("diffCityDialogShow");
            } catch (Exception e) {
                e.printStackTrace();
                DTReportAPI.s(e, null);
            }
        }

        return null;
    }

    public String getTag() {
        return tag;
    }

    public String getLevel() {
        return level;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public boolean isSingleShot() {
        return singleShot;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public boolean isCacheFirst() {
        return cacheFirst;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public boolean isAutoRetry() {
        return autoRetry;
    }

    /**
     * True only for level P0 with retry turned off. For example, P0 with autoRetry true gives
     * false, and so does P1 with autoRetry false.
     */
    public boolean isP0LevelNoRetry() {
        return Level.LEVEL_P0.equals(level) && !autoRetry;
    }

    public boolean isManualMode() {
        return manualMode;
    }

    public boolean isSilent() {
        return silent;
    }

    public LocationRequest setSingleShot(boolean singleShot) {
        this.singleShot = singleShot;

        return this;
    }

    public LocationRequest setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;

        return this;
    }

    public LocationRequest setCacheFirst(boolean cacheFirst) {
        this.cacheFirst = cacheFirst;

        return this;
    }

    public LocationRequest setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;

        return this;
    }

    public LocationRequest setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;

        return this;
    }

    public LocationRequest setManualMode(boolean manualMode) {
        this.manualMode = manualMode;

        return this;
    }

    public LocationRequest setLevel(@Level String level) {
        this.level = level;

        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be placed inside a chain.
     */
    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public LocationRequest setSilent(boolean silent) {
        this.silent = silent;

        return this;
    }

    /**
     * With source retention, the four level strings are plain constants, and the annotation only
     * marks which strings a field or parameter is meant to hold.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {
        String LEVEL_P0 = "P0";
        String LEVEL_P1 = "P1";
        String LEVEL_P2 = "P2";
        String LEVEL_P3 = "P3";
    }

    /** The tag of a request made by a web page: the page url. */
    public String getUrl() {
        return tag;
    }

    public String getRequestLevel() {
        return level;
    }

    public LocationRequest setRequestLevel(@Level String level) {
        return setLevel(level);
    }

    /** Tracking parameters of the page, kept as the request's extras. */
    public LocationRequest setTrackParams(JSONObject trackParams) {
        this.extras = trackParams;
        return this;
    }

    /** A location the user asked for is a manual one. */
    public LocationRequest setUserAction(boolean userAction) {
        return setManualMode(userAction);
    }

    public boolean isAutoRequestPermission() {
        return autoRequestPermission;
    }

    public LocationRequest setAutoRequestPermission(boolean autoRequestPermission) {
        this.autoRequestPermission = autoRequestPermission;
        return this;
    }

    public boolean isAutoRequestServiceSwitch() {
        return autoRequestServiceSwitch;
    }

    public LocationRequest setAutoRequestServiceSwitch(boolean autoRequestServiceSwitch) {
        this.autoRequestServiceSwitch = autoRequestServiceSwitch;
        return this;
    }

    public boolean isAutoDiffCityDialog() {
        return autoDiffCityDialog;
    }

    public LocationRequest setAutoDiffCityDialog(boolean autoDiffCityDialog) {
        this.autoDiffCityDialog = autoDiffCityDialog;
        return this;
    }
}
