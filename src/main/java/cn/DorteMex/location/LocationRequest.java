package cn.DorteMex.location;

import cn.DorteMex.ui.DTReportAPI;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

/**
 * Options for one location request; setters return this for chaining, except setExtras, which
 * returns nothing.
 */
public class LocationRequest {

    public final String tag;

    @Level
    public String level;

    public JSONObject extras;

    public boolean singleShot;

    public boolean forceRefresh;

    public boolean cacheFirst;

    public boolean needAddress;

    /**
     * Defaults to true; together with level P0 it decides isP0LevelNoRetry.
     */
    public boolean autoRetry = true;

    public boolean manualMode;

    public boolean silent;

    public LocationRequest(String tag) {
        this.tag = tag;
    }

    /**
     * Returns null when extras is null, lacks the key, or reading it throws; the exception is
     * printed and reported, never rethrown.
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
     * Same rules as getDiffCityDialogClick, for the "diffCityDialogShow" key.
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
     * True only for level "P0" with autoRetry turned off; a null level gives false.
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

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public LocationRequest setSilent(boolean silent) {
        this.silent = silent;

        return this;
    }

    /**
     * Source-retention marker; the allowed level strings are "P0" to "P3" and nothing checks them
     * at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {
        String LEVEL_P0 = "P0";
        String LEVEL_P1 = "P1";
        String LEVEL_P2 = "P2";
        String LEVEL_P3 = "P3";
    }
}
