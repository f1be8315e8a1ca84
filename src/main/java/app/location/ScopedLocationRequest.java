package app.location;

import android.app.Activity;

import androidx.annotation.NonNull;

import cn.DorteMex.location.LocationRequest;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Location request that also carries a result callback, a page key and an enabled flag on top of
 * the base request options.
 */
public class ScopedLocationRequest extends LocationRequest {
    public LocationResultListener callback;
    public String pageKey;
    public boolean enabled;
    /** How the located city is checked against the chosen one before the result is delivered. */
    public String locateMode;
    /** Whether a chosen city that is still the default data is replaced by the located one. */
    public boolean syncDefault;

    public ScopedLocationRequest(String tag) {
        super(tag);
    }

    public void setCallback(LocationResultListener callback) {
        this.callback = callback;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public LocationResultListener getCallback() {
        return callback;
    }

    public String getPageKey() {
        return pageKey;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The page that asked for the location: the request tag. */
    public String getPageUrl() {
        return getUrl();
    }

    /** Tracking element reported when the city-switch dialog is shown. */
    public String getShowElement() {
        return getDiffCityDialogShow();
    }

    /** Tracking element reported when the city-switch dialog is clicked. */
    public String getClickElement() {
        return getDiffCityDialogClick();
    }

    public boolean isShowCityDialog() {
        return isAutoDiffCityDialog();
    }

    public boolean canRequestPermission() {
        return isAutoRequestPermission();
    }

    public boolean canOpenLocationSettings() {
        return isAutoRequestServiceSwitch();
    }

    public boolean isSkipCache() {
        return isForceRefresh();
    }

    public boolean isUseCachedResult() {
        return isCacheFirst();
    }

    /** A request that needs the address (POI list) is served by the online location helper. */
    public boolean isOnlineMode() {
        return isNeedAddress();
    }

    public String getLocateMode() {
        return locateMode;
    }

    public void setLocateMode(String locateMode) {
        this.locateMode = locateMode;
    }

    public boolean isSyncDefault() {
        return syncDefault;
    }

    public void setSyncDefault(boolean syncDefault) {
        this.syncDefault = syncDefault;
    }

    /**
     * Copies every base option from the request and derives the page key from the activity and
     * tag.
     */
    public static ScopedLocationRequest fromRequest(@NonNull Activity activity, @NonNull LocationRequest request) {
        ScopedLocationRequest scoped = new ScopedLocationRequest(request.getTag());
        scoped.cacheFirst = request.isCacheFirst();
        scoped.needAddress = request.isNeedAddress();
        scoped.forceRefresh = request.isForceRefresh();
        scoped.singleShot = request.isSingleShot();
        scoped.autoRetry = request.isAutoRetry();
        scoped.manualMode = request.isManualMode();
        scoped.silent = request.isSilent();
        scoped.level = request.getLevel();
        scoped.autoRequestPermission = request.isAutoRequestPermission();
        scoped.autoRequestServiceSwitch = request.isAutoRequestServiceSwitch();
        scoped.autoDiffCityDialog = request.isAutoDiffCityDialog();
        // Extras are assigned by reference, so the copy and the source share one extras object if
        // the getter returns its own field.
        scoped.extras = request.getExtras();
        // Example: activity "ui.HomeActivity" with tag "home" gives "ui.HomeActivityhome", with no
        // separator between the parts.
        scoped.pageKey = activity.getLocalClassName() + request.getTag();
        return scoped;
    }

    @NonNull
    @Override
    public String toString() {
        // Serializes every field through Gson, except the callback listener.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return LocationResultListener.class.isAssignableFrom(f.getDeclaredClass());
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        return gson.toJson(this);
    }
}
