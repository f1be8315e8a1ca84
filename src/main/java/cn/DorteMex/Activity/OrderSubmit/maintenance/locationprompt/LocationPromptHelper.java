package cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.dortemex.baseutility.util.LocationHelper;

/**
 * The scene order page's location prompt: LocationPromptController for the prompt itself, plus
 * the checks the page makes before locating (permission, location service) and the located point
 * the last order request was made with.
 */
public class LocationPromptHelper {

    private final LocationPromptController controller = new LocationPromptController();
    private Context appContext;
    /** The prompt asks to refresh the location (the located point differs from the address). */
    private boolean refreshPrompt;
    private String requestLatitude;
    private String requestLongitude;

    /** Enable-location prompt without permission or location service, city-switch prompt otherwise. */
    public void initLocation(Context context) {
        keepContext(context);
        refreshPrompt = false;
        controller.setSwitchCityType(hasLocationPermission(context) && isLocationEnabled()
                ? LocationPromptStrategy.SwitchCityType.SWITCH_CITY
                : LocationPromptStrategy.SwitchCityType.OPEN_LOCATION);
    }

    /** A distance answer of the locator: "DIFF_LAT_LNG" with a difference asks to refresh the location. */
    public void updatePrompt(String locationOption, double distance, boolean isDiffLatLng) {
        if ("DIFF_LAT_LNG".equals(locationOption) && isDiffLatLng && distance > 0) {
            refreshPrompt = true;
            controller.setSwitchCityType(LocationPromptStrategy.SwitchCityType.GPS_REFRESH);
        }
    }

    public LocationPromptStrategy.SwitchCityType getSwitchCityType() {
        return controller.getSwitchCityType();
    }

    public void setupButtons(Context context, TextView confirmButton, TextView removeButton) {
        keepContext(context);
        confirmButton.setVisibility(View.VISIBLE);
        removeButton.setVisibility(View.VISIBLE);
    }

    public boolean showPrompt(View parentView, TextView contentView, TextView positiveButton, String orderType) {
        return controller.showPrompt(parentView, contentView, positiveButton, orderType);
    }

    /** Whether a prompt is showing. */
    public boolean shouldPrompt() {
        return controller.isPromptShowing();
    }

    /**
     * The positive button: a refresh prompt relocates through the page's listener and hides;
     * the other prompts confirm (open the location settings / switch to the located city).
     */
    public void onSwitchConfirmClick(View parentView, String orderType, View.OnClickListener relocateListener) {
        if (refreshPrompt) {
            refreshPrompt = false;
            parentView.setVisibility(View.GONE);
            if (relocateListener != null) {
                relocateListener.onClick(parentView);
            }
            return;
        }
        controller.confirm(parentView, orderType);
    }

    public void onRemoveClick(View parentView, String orderType) {
        refreshPrompt = false;
        controller.dismiss(parentView, orderType);
    }

    public boolean hasLocationPermission(Context context) {
        keepContext(context);
        return context != null && PermissionHelper.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean isLocationEnabled() {
        return NetworkUtil.isLocationServiceEnabled(appContext);
    }

    /** Location is on for the page: permission and location service. */
    public boolean checkLocationEnabled(Activity activity) {
        return hasLocationPermission(activity) && isLocationEnabled();
    }

    /** The page may locate: location is on and the app's locating condition allows it. */
    public boolean canLocate(Activity activity) {
        return checkLocationEnabled(activity) && LocationHelper.canLocate();
    }

    /** The located point an order request is made with. */
    public void locate(String latitude, String longitude) {
        requestLatitude = latitude;
        requestLongitude = longitude;
    }

    /** The located point has moved since the last order request. */
    public boolean shouldRefresh() {
        return !TextUtils.equals(requestLatitude, LocationHelper.getLatitude())
                || !TextUtils.equals(requestLongitude, LocationHelper.getLongitude());
    }

    private void keepContext(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
