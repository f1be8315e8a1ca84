package app.location;

import android.app.Activity;

import androidx.annotation.NonNull;

import cn.DorteMex.location.LocationRequest;

import com.google.gson.Gson;

/**
 * Location request that also carries a result callback, a page key and an enabled flag on top of
 * the base request options.
 */
public class ScopedLocationRequest extends LocationRequest {
    public LocationResultListener callback;
    public String pageKey;
    public boolean enabled;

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
        // Serializes every field through Gson, including the callback listener.
        return new Gson().toJson(this);
    }
}
